/*
 * Callback that wraps the coordinates' position in root as an Offset and writes it into the shared
 * flag.
 */
package unnamed

class AnchorPositionUpdater(
    private val anchorPositionInRoot: MutableFlag<Offset>
) : (Coordinates) -> Unit {
    override fun invoke(coordinates: Coordinates) {
        anchorPositionInRoot.set(Offset(CoordinateUtils.positionInRoot(coordinates)))
    }
}
