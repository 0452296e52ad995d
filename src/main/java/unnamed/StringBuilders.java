/*
 * Starts a new StringBuilder already holding the given term, ready for further appends.
 */
package unnamed;

public final class StringBuilders {
    public static StringBuilder startBuilder(String term) {
        return new StringBuilder().append(term);
    }
}
