package unnamed

val handleSize = 25f

/**
 * The touch target is exactly the same size as the drawn handle.
 */
val handleTouchSize = handleSize

val SelectionHandleInfoKey = SemanticsKey<HandleInfo>("SelectionHandleInfo")

// Moves the packed position one unit up.
fun adjustedHandlePosition(v: Long): Long = PackedOffsets.of(PackedOffset.getX(v), PackedOffset.getY(v) - 1f)
