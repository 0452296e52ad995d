/*
 * Holds a handle color and a background color with value semantics. Equality, hash and string form
 * are each built from both colors, so two instances with the same pair compare equal.
 */
package unnamed

import androidx.compose.ui.graphics.Color

class SelectionColors(
    val selectionHandleColor: Color,
    val selectionBackgroundColor: Color
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectionColors) return false
        if (selectionHandleColor != other.selectionHandleColor) {
            return false
        }
        if (selectionBackgroundColor != other.selectionBackgroundColor) {
            return false
        }
        return true
    }

    /**
     * Starts from the handle hash, multiplies by 31 and adds the background hash, so instances
     * that are equal always hash alike.
     */
    override fun hashCode(): Int {
        var result = selectionHandleColor.hashCode()
        result = 31 * result + selectionBackgroundColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelectionColors(" +
            "selectionHandleColor=${selectionHandleColor}, " +
            "selectionBackgroundColor=${selectionBackgroundColor}" +
            ")"
    }
}
