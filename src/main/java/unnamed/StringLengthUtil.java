package unnamed;

public final class StringLengthUtil {

    /**
     * Returns the length of the text's string form plus initialLength.
     */
    public static int addLength(final String text, final int initialLength) {
        // A null text becomes "null", so it adds 4.
        return String.valueOf(text).length() + initialLength;
    }
}
