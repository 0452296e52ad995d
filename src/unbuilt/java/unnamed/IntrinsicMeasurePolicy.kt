/*
 * Answers an intrinsic min or max query for width or height by reporting the measured intrinsic
 * size as a fixed-size placeable, with the other dimension taken from the constraints. All other
 * Measurable members pass straight to the wrapped measurable.
 */
package unnamed

import androidx.compose.ui.layout.IntrinsicMinMax
import androidx.compose.ui.layout.IntrinsicWidthHeight

internal class IntrinsicMeasurePolicy(
    private val measurable: Measurable,
    private val intrinsicSize: IntrinsicMinMax,
    private val dimension: IntrinsicWidthHeight
) : MeasureHelper, Measurable by measurable {
    override fun measure(constraints: Constraints): Placeable {
        // Force a bounded constraint on the dimension which is not being queried
        if (dimension == IntrinsicWidthHeight.Width) {
            // Example: a max-width query with maxHeight Int.MAX_VALUE asks for the intrinsic width
            // at that unbounded height, but returns a height of 32768 (1 shl 15).
            val w = if (intrinsicSize == IntrinsicMinMax.Max) {
                measurable.maxIntrinsicWidth(Constraints.getMaxHeight(constraints))
            } else {
                measurable.minIntrinsicWidth(Constraints.getMaxHeight(constraints))
            }
            return FixedSizeLayout(w, bounded(Constraints.getMaxHeight(constraints)))
        } else {
            val h = if (intrinsicSize == IntrinsicMinMax.Max) {
                measurable.maxIntrinsicHeight(Constraints.getMaxWidth(constraints))
            } else {
                measurable.minIntrinsicHeight(Constraints.getMaxWidth(constraints))
            }
            return FixedSizeLayout(bounded(Constraints.getMaxWidth(constraints)), h)
        }
    }

    /** An unbounded (Int.MAX_VALUE) size is replaced by a large finite one. */
    private fun bounded(size: Int): Int = if (size == Int.MAX_VALUE) 1 shl 15 else size
}
