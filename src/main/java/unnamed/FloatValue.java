/*
 * Mutable serializable holder for one float, printed as that float's text.
 */
package unnamed;

import java.io.Serializable;

public final class FloatValue implements Serializable {
    public float element;

    @Override
    public String toString() {
        return String.valueOf(this.element);
    }

}
