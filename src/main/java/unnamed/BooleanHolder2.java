package unnamed;

import java.io.Serializable;

/**
 * Just a tiny helper class for passing a boolean by reference.
 */
public final class BooleanHolder2 implements Serializable {
    /**
     * Mutable and shared by reference; toString gives "true" or "false".
     */
    public boolean element;

    @Override
    public String toString() {
        return String.valueOf(this.element);
    }
}
