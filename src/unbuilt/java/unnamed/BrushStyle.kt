/*
 * Describes a brush by an optional shader, an alpha and a duration, and combines two styles
 * through BrushOperations, either directly or with a lazily supplied fallback.
 */
package unnamed

interface BrushStyle {

    fun plus(other: BrushStyle): BrushStyle =
        BrushOperations.plus(this, other)

    fun plusLazy(fallback: () -> BrushStyle): BrushStyle =
        BrushOperations.plusLazy(this, fallback)

    val shader: BrushShader?

    val alpha: Float

    val duration: Long

    companion object {
        const val ZERO = 0
    }

    /**
     * Style with nothing set: alpha is NaN, duration is DurationValue.UNSPECIFIED and shader is
     * null, while plus and plusLazy delegate as the default does.
     */
    object EmptyBrush : BrushStyle {
        override val alpha: Float
            get() = Float.NaN

        override val duration: Long
            get() = DurationValue.UNSPECIFIED

        override val shader: BrushShader?
            get() = null

        override fun plus(other: BrushStyle): BrushStyle = BrushOperations.plus(this, other)

        override fun plusLazy(fallback: () -> BrushStyle): BrushStyle = BrushOperations.plusLazy(
            this,
            fallback
        )
    }
}
