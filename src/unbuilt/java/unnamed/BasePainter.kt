/*
 * Abstract drawing base that holds shared paint settings and lazily creates one LayerPaint.
 */
package unnamed

abstract class BasePainter {
    abstract fun onDraw(scope: DrawScope)
    private var painter: LayerPaint? = null
    abstract val intrinsicSize: Long

    init {
        // Draw callback forwarding to onDraw; created but not kept
        val drawCallback: DrawScope.() -> Unit = { onDraw(this) }
    }

    /**
     * The first call creates a DefaultLayerPaint and stores it; later calls return that same
     * instance.
     */
    fun getPainter(): LayerPaint {
        var painter = painter
        if (painter == null) {
            painter = DefaultLayerPaint()
            this.painter = painter
        }
        return painter
    }

    abstract fun applyAlpha(alpha: Float): Boolean
    abstract fun applyColorFilter(colorFilter: ColorFilter): Boolean

    /**
     * Starts fully opaque, with no color filter, no clipping and left-to-right layout.
     */
    var alpha = 1.0f
    var colorFilter: ColorFilter? = null
    var clipToBounds = false
    var layoutDirection = LayoutDirection.Ltr
}
