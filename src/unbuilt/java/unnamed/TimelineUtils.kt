/*
 * Helpers casting to TimelineSourceImpl; applyAtSeconds scales seconds by 1,000,000 before
 * valueAt.
 */
package unnamed

/**
 * Offsets by start, then clamps to [0, duration]: start 100, duration 50 maps 200 to 50.
 */
fun TimelineSource.clampPosition(position: Long): Long =
    (this as TimelineSourceImpl).let { (position - it.start).coerceIn(0L, it.duration) }


@Suppress("UNCHECKED_CAST")
fun <V : AnimationVector> TimelineSpec<V>.applyAtSeconds(
    seconds: Long,
    initialValue: V,
    initialVelocity: V,
    targetValue: V,
): V = (this as TimelineSourceImpl).valueAt(seconds * 1_000_000, initialValue, initialVelocity, targetValue) as V
