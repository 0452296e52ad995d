/*
 * Appends the string form of field to prefix; a null field appends "null".
 */
package unnamed;

final public class StringConcat {

    public static String concat(String prefix, ur4 field) {
        return prefix + field;
    }
}
