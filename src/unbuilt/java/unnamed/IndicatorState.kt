/*
 * Draws a circle colored from h and the animated progress, clipped to the draw area when circular.
 */
package unnamed

internal class IndicatorState(
    isCircular: Boolean,
    color: ColorSpec<ComposeAlignmentValue>,
) {
    private val isCircular = isCircular
    private var segment: Segment? = null
    private val color = color

    /**
     * Starts at 0, so draw paints nothing until progress is animated above zero.
     */
    val progress = Animatable(0f)
    private val segments = mutableListOf<Segment>()

    fun draw(rn: DrawScope, w: Float, h: Long) {
        // a NaN width falls back to a radius computed from the draw size
        val widthInPx = when {
            w.isNaN() -> computeRadius(rn, isCircular, rn.size)
            else -> with(rn) { w.toPx() }
        }
        val currentProgress = progress.value
        // The negated comparison also returns early on NaN progress.
        if (!(currentProgress > 0f)) return
        val curColor = ColorValue(h).copy(currentProgress)

        if (isCircular) {
            val maxWidth = rn.size.width
            val maxHeight = rn.size.height
            val drawContext = rn.drawContext
            val previousSize = drawContext.size
            // Save, clip and restore are paired so the clip does not reach later drawing, and the
            // previous size is put back afterwards.
            drawContext.canvas.save()
            drawContext.transform.clipRect(0f, 0f, maxWidth, maxHeight, 1)
            rn.drawCircle(curColor, widthInPx)
            drawContext.canvas.restore()
            drawContext.size = previousSize
        } else {
            rn.drawCircle(curColor, widthInPx)
        }
    }
}
