package unnamed

/**
 * Implements [Density] for creating a Density object given a density value and a font scaling
 * factor.
 */
internal data class DensityImpl(
    override val density: Float,
    override val fontScale: Float
) : Density
