/*
 * Holds a width, a height and an optional value, and converts the value through the given
 * converter while keeping both floats; a null value stays null.
 */
package unnamed

class FloatPairValue<T>(
    val width: Float = 1f,
    val height: Float = 1500f,
    val value: T? = null,
) : AnimationValue<T> {
    override fun <V : AnimationVector> convert(converter: TwoWayConverter<T, V>): VectorizedFloatPairValue<V> {
        return VectorizedFloatPairValue(
            this.width,
            this.height,
            this.value?.let { converter.convertToVector(it) })
    }

    override fun equals(other: Any?): Boolean =
        other is FloatPairValue<*> && other.width == width && other.height == height && other.value == value

    /**
     * Combines the same three fields that equals compares, with a null value counting as 0.
     */
    override fun hashCode(): Int =
        ((value?.hashCode() ?: 0) * 31 + width.hashCode()) * 31 + height.hashCode()
}
