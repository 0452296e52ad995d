/*
 * Animation that converts values of type T to vector V and is queried by play time in nanoseconds
 * for value, velocity, completion and duration.
 */
package unnamed

interface AnimationSpec<T, V : AnimationVector> {
    fun getConverter(): TwoWayConverter<T, V>

    fun getInitialValue(): T

    fun getValueFromNanos(playTimeNanos: Long): T

    fun getVelocityVectorFromNanos(playTimeNanos: Long): V

    fun isFinishedAt(playTimeNanos: Long): Boolean

    fun isInfinite(): Boolean

    fun getDurationNanos(): Long
}
