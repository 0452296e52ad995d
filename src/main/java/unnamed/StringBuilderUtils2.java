package unnamed;

public final class StringBuilderUtils2 {

    /**
     * append in-line with a char as a separator
     */
    public static void appendJoined(
            StringBuilder builder,
            String char1,
            char separator,
            String char2
    ) {
        // Appends char1, the separator and char2 in that order; "a", ',', "b" adds "a,b".
        builder.append(char1);
        builder.append(separator);
        builder.append(char2);
    }
}
