/*
 * Forwards each coordinate and size query to the coordinates of whichever holder is stored in
 * target, which can be replaced at any time.
 */
package unnamed

/**
 * Delegates all calls to the [target] [CoordinatesHolder]
 */
class DelegatingCoordinates : ProfileSource {
    /**
     * Every method dereferences this with !!, so it must be set before any call.
     */
    var target: CoordinatesHolder? = null

    override fun localBoundingBox(sourceCoordinates: LayoutCoordinates, clipBounds: Boolean): Rect =
        target!!.coordinates.localBoundingBox(sourceCoordinates, clipBounds)

    /**
     * Throws ClassCastException unless the target's coordinates are SizedCoordinates.
     */
    override fun size(): Long = (target!!.coordinates as SizedCoordinates).size

    override fun localPosition(source: LayoutCoordinates, position: Long): Long =
        target!!.coordinates.localPosition(source, position)

    override fun windowToLocal(position: Long): Long = target!!.coordinates.windowToLocal(position)

    override fun localToWindow(position: Long): Long = target!!.coordinates.localToWindow(position)

    override fun parentCoordinates(): LayoutCoordinates? = target!!.coordinates.parentCoordinates

    override fun isAttached(): Boolean = target!!.coordinates.isAttached

    override fun localToRoot(position: Long): Long = target!!.coordinates.localToRoot(position)
}
