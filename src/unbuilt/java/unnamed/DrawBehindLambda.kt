/*
 * Paints the owner's current text layout onto the canvas of the draw scope it is given, and
 * returns without drawing when no layout result exists yet.
 */
package unnamed

class DrawBehindLambda(
    private val owner: TextDrawOwner,
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        val value = owner.textState.layoutResult ?: return
        // Read only for its side effect.
        owner.textState.layoutInput.value
        val selection = owner.selection
        val selected = selection?.selections()?.get(owner.textState.key)
        // The cursor update runs on each draw that has a layout, before the canvas is painted.
        owner.textState.cursor?.update()
        if (selected != null) {
            throw NullPointerException()
        }
        val drawContext = drawScope.getDrawContext()
        TextPainter.paint(drawContext.canvas, value)
    }
}
