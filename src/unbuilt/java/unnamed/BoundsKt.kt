/*
 * Extension helpers that classify a pointer change by its press transition and consumption, test
 * whether its position falls outside a component's size (optionally padded for one pointer type),
 * and compute its movement since the previous event.
 */
package unnamed

/**
 * Start side means the pointer went down on this event; the Only variants also require the change
 * to be unconsumed.
 */
internal fun PointerInputChange.isOnlyStartSide() =
    !isConsumed && !previousPressed && pressed

internal fun PointerInputChange.isStartSideEdge() =
    !previousPressed && pressed

internal fun PointerInputChange.isOnlyEndSide() =
    !isConsumed && previousPressed && !pressed

internal fun PointerInputChange.isEndSideEdge() =
    previousPressed && !pressed

internal fun PointerInputChange.isOutOfBounds(size: IntSize): Boolean {
    val position = position
    val x = position.x
    val y = position.y
    val width = size.width
    val height = size.height
    // Edges are inclusive, so x equal to width still counts as inside.
    return x < 0 || x > width || y < 0 || y > height
}

internal fun PointerInputChange.isOutOfBounds(size: IntSize, extendedTouchPadding: Size): Boolean {
    // Only pointers of type 1 get the extended padding around the bounds
    if (type != PointerType(1)) {
        return isOutOfBounds(size)
    }
    val position = position
    val x = position.x
    val y = position.y
    val width = size.width
    val height = size.height
    // Padding widens each side, e.g. width 100 with padding 10 keeps x from -10 to 110 inside.
    return x < -extendedTouchPadding.width ||
        x > width + extendedTouchPadding.width ||
        y < -extendedTouchPadding.height ||
        y > height + extendedTouchPadding.height
}

internal fun PointerInputChange.getOffset(): Offset {
    return getOffsetOrZero(false)
}

/**
 * getOffset passes false, so consumed changes report zero there.
 */
internal fun PointerInputChange.getOffsetOrZero(includeConsumed: Boolean = true): Offset {
    val value = position - previousPosition
    return if (!includeConsumed && isConsumed) {
        Offset.Zero
    } else {
        value
    }
}

internal fun PointerInputChange.hasOffset() = getOffsetOrZero() != Offset.Zero
