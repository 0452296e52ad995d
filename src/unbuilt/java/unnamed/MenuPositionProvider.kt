/*
 * Places a popup at its anchor's bottom, with x set by alignment.
 */
package unnamed

class MenuPositionProvider(
    private val alignment: Alignment,
    private val offset: IntOffset) : PopupPositionProvider {
  override fun calculatePosition(
      anchorBounds: IntRect,
      windowSize: IntSize,
      layoutDirection: LayoutDirection,
      popupContentSize: IntSize
  ): IntOffset {
    // the final position is built from the offset, the anchor's y and the computed x
    return when (alignment) {
      Alignment.LEFT -> anchoredOffset(
          offset,
          anchorBounds.bottom,
          anchorBounds.left + offset.x)
      // With anchor left 100, offset.x 10 and popup width 50: LEFT gives x 110, RIGHT 60 and
      // CENTER 85; a width of 51 also gives 85 because integer division drops the remainder.
      Alignment.RIGHT -> anchoredOffset(
          offset,
          anchorBounds.bottom,
          anchorBounds.left + offset.x - popupContentSize.width)
      Alignment.CENTER -> anchoredOffset(
          offset,
          anchorBounds.bottom,
          anchorBounds.left + offset.x - (popupContentSize.width / 2))
    }
  }
}
