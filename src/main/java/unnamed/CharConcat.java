/*
 * Returns the prefix with the character appended; a null prefix gives "null" plus the character.
 */
package unnamed;

final public class CharConcat {

    public static String concat(String prefix, char c) {
        return prefix + c;
    }
}
