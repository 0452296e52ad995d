/*
 * Tap handler that maps a press position to a character offset through the last recorded layout
 * and passes it to onClick; it does nothing before any layout exists.
 */
package unnamed

class PressOffsetHandler(
    private val layoutResult: MutableFlag<TextLayoutResult?>,
    private val onClick: (Int) -> Unit
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        layoutResult.value?.getOffsetForPosition(offset)?.let(onClick)
    }
}
