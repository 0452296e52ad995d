/*
 * Declares a drawing surface for primitives: lines, rectangles, rounded rectangles, circles, arcs,
 * paths and images, filled with either a Long color or a ShaderBrush. Most calls also take alpha,
 * a paint, a color filter and an integer blend mode, while drawLine takes no paint but has a
 * stroke width, an integer cap and a path effect. The scope extends Density and reports its size,
 * center, layout direction and draw context. Positions, sizes, corner radii and colors are each
 * passed as a single Long rather than as separate coordinates.
 */
package unnamed

interface DrawScope : Density {

    fun drawLine(
        brush: ShaderBrush,
        start: Long,
        end: Long,
        strokeWidth: Float,
        cap: Int,
        pathEffect: PathEffect,
        alpha: Float,
        colorFilter: ColorFilter,
        blendMode: Int,
    )

    companion object {
        @JvmField
        val DEFAULT_MODE: Int = 0
    }

    fun drawImage(
        image: ImageBitmap,
        topLeft: Long,
        alpha: Float,
        paint: DefaultsBase,
        colorFilter: ColorFilter,
        blendMode: Int,
    )

    fun drawPath(
        path: Path,
        color: Long,
        alpha: Float,
        paint: DefaultsBase,
        colorFilter: ColorFilter,
        blendMode: Int,
    )

    fun drawRoundRect(
        brush: ShaderBrush,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        alpha: Float,
        paint: DefaultsBase,
        colorFilter: ColorFilter,
        blendMode: Int,
    )

    fun drawRect(
        color: Long,
        topLeft: Long,
        size: Long,
        alpha: Float,
        paint: DefaultsBase,
        colorFilter: ColorFilter,
        blendMode: Int,
    )

    fun getSize(): Long

    fun getLayoutDirection(): LayoutDirection

    /**
     * Brush counterpart of drawRect: same geometry and paint arguments, with a ShaderBrush in
     * place of the Long color.
     */
    fun drawBrushRect(
        brush: ShaderBrush,
        topLeft: Long,
        size: Long,
        alpha: Float,
        paint: DefaultsBase,
        colorFilter: ColorFilter,
        blendMode: Int,
    )

    fun drawArc(
        color: Long,
        startAngle: Float,
        sweepAngle: Float,
        useCenter: Boolean,
        topLeft: Long,
        size: Long,
        alpha: Float,
        paint: DefaultsBase,
        colorFilter: ColorFilter,
        blendMode: Int,
    )

    /**
     * Takes separate source and destination offsets and sizes, and is the only call here with an
     * integer filterQuality.
     */
    fun drawImageRect(
        image: ImageBitmap,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        alpha: Float,
        paint: DefaultsBase,
        colorFilter: ColorFilter,
        blendMode: Int,
        filterQuality: Int,
    )

    fun getDrawContext(): DrawContext

    /**
     * Unlike every other draw call here, paint comes before alpha, so positional callers must
     * follow this order.
     */
    fun drawSolidRoundRect(
        color: Long,
        topLeft: Long,
        size: Long,
        cornerRadius: Long,
        paint: DefaultsBase,
        alpha: Float,
        colorFilter: ColorFilter,
        blendMode: Int,
    )

    fun drawCircle(
        color: Long,
        radius: Float,
        center: Long,
        alpha: Float,
        paint: DefaultsBase,
        colorFilter: ColorFilter,
        blendMode: Int,
    )

    /**
     * Brush counterpart of drawPath, taking a ShaderBrush where drawPath takes a Long color.
     */
    fun drawBrushPath(
        path: Path,
        brush: ShaderBrush,
        alpha: Float,
        paint: DefaultsBase,
        colorFilter: ColorFilter,
        blendMode: Int,
    )

    fun getCenter(): Long
}
