/*
 * Layout whose measured size is fixed at construction to the given width and height; it reports no
 * alignment lines, and placing it does nothing.
 */
package unnamed

class FixedSizeLayout(width: Int, height: Int) : BaseLayout() {

    init {
        measuredSize = IntSize(width = width, height = height)
    }

    // No alignment lines are provided.
    override fun calculateAlignmentLine(alignmentLine: LayoutAlignmentLine): Int = Int.MIN_VALUE

    override fun placeWithLayer(
        position: Long,
        zIndex: Float,
        layerBlock: ((LayerScope) -> Unit)?
    ) {
        // no child offsets/layout
    }
}
