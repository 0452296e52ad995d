package unnamed

/**
 * A corner size given as a fixed [Dp] value.
 */
class CornerSize(val size: Dp) : CornerBase {
    /**
     * Computes the corner radius size in pixels for the given density.
     */
    override fun toPx(shapeSize: Long, density: Density) = density.C0(size)

    /**
     * Equality depends only on size, and toPx ignores shapeSize, so equal instances always give
     * the same radius.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CornerSize) return false

        if (size != other.size) return false

        return true
    }

    /**
     * Hashes only size, consistent with equals.
     */
    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String = "CornerSize(size = ${size.value}.dp)"
}
