/*
 * Holds one static helper that appends an int's decimal text to a string.
 */
package unnamed;

public final class StringUtils {

    /**
     * For example concat("page", 12) yields "page12".
     */
    public static String concat(String a, int b) {
        return a + b;
    }
}
