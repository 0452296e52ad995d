/*
 * Declares operations over one AnimationVector type: two time-based interpolations, a duration
 * between two values, a threshold and addition.
 */
package unnamed

interface AnimationVectorOps<V: AnimationVector> {

    val threshold: Float

    fun lerp(time: Long, initialValue: V, endValue: V): V

    fun lerpUnclamped(time: Long, initialValue: V, endValue: V): V


    fun getDurationNanos(initialValue: V, endValue: V): Long

    operator fun V.plus(otherValue: V): V
}
