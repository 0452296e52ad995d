/*
 * A grid span lookup that gives every item three spans.
 */
package unnamed

import androidx.recyclerview.widget.GridLayoutManager

class ThreeColumnSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    /**
     * The position is ignored, so all items are the same width.
     */
    override fun getSpanSize(position: Int): Int = 3
}
