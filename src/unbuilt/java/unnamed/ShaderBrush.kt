package unnamed

/**
 * Base type that applies itself to a [Paint] for a given [Size] and alpha.
 */
abstract class ShaderBrush {
    init {
        // The unspecified size is read here but not kept.
        Size.Unspecified
    }

    abstract fun applyToPaint(size: Size, paint: Paint, alpha: Float)
}
