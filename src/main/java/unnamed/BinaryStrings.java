/*
 * Converts an int to binary text left-padded with zeros, and holds a case-insensitive pattern
 * matching strings made only of 0s and 1s.
 */
package unnamed;

import java.util.regex.Pattern;

public final class BinaryStrings {
    public static final Pattern BINARY_PATTERN = Pattern.compile("^[0-1]*$", 2);

    /**
     * Example: 5 with 4 digits gives "0101"; zero or negative input gives only padding, and a
     * longer result is never truncated.
     */
    public static String toBinaryString(int number, int digits) {
        StringBuilder binaryCount = new StringBuilder();
        int count = number;
        while (count > 0) {
            binaryCount.insert(0, (count & 1) == 1 ? "1" : "0");
            count >>= 1;
        }
        while (binaryCount.length() < digits) {
            binaryCount.insert(0, "0");
        }
        return binaryCount.toString();
    }
}
