package unnamed

/**
 * Element that receives a callback with the [LayoutCoordinates] of its layout.
 */
interface LayoutCompleteListener : ModifierElement {
    /**
     * Called with the coordinates of the layout.
     *
     * @param coordinates The coordinates of the layout
     */
    fun onFirstLayout(coordinates: LayoutCoordinates)
}
