/*
 * Declares one save operation that reports its outcome as a boolean.
 */
package unnamed;

public interface Saveable {
    boolean save();
}
