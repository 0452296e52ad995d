/*
 * Defines a drawable layer. setProperties applies all transform, shadow, clip, shape, effect,
 * color and compositing values in one call. record takes a drawing block that receives a canvas,
 * along with an onDone callback. drawInto draws the layer onto another canvas. The other members
 * cover position, translation, measurement, color filtering, hit testing, invalidation, reset and
 * destruction.
 */
package unnamed

interface ContentLayer {
    fun setProperties(
        scaleX: Float,
        scaleY: Float,
        alpha: Float,
        translationX: Float,
        translationY: Float,
        shadowElevation: Float,
        rotationX: Float,
        rotationY: Float,
        rotationZ: Float,
        cameraDistance: Float,
        transformOrigin: Long,
        shape: OutlineShape,
        clip: Boolean,
        effect: LayerEffect,
        ambientShadowColor: Long,
        spotShadowColor: Long,
        compositingStrategy: Int,
        direction: ContentDirection,
        density: PixelDensity
    )

    fun record(block: (DrawCanvas) -> Unit, onDone: () -> Unit)

    fun drawInto(targetCanvas: DrawCanvas)

    fun setPosition(position: Long)

    fun measureContent(constraints: Long, layoutDirection: Boolean): Long

    fun invalidate()

    fun reset()

    fun destroy()

    fun isPointInside(position: Long): Boolean

    fun setColorFilter(colorFilter: MutableBounds, isHighPerformance: Boolean)

    fun setTranslation(translation: Long)
}
