/*
 * Runs one long-press-then-drag gesture in a pointer scope. After the long press, each drag change
 * is reported with its offset and consumed. The gesture then ends in onDragEnd or onDragCancel,
 * and coroutine cancellation also triggers onDragCancel before the exception is rethrown.
 */
package unnamed

import java.util.concurrent.CancellationException

/** Waits for a long press, then reports drag events until the drag ends or is cancelled. */
suspend fun PointerEventScope.longPressDragSuspend(
  onDragStart: (Offset) -> Unit,
  onDragEnd: () -> Unit,
  onDragCancel: () -> Unit,
  onDrag: (PointerInputChange, Offset) -> Unit
) {
  try {
    val down = awaitFirstDown(requireUnconsumed = false)
    val longPress =
      DragDetectors.awaitLongPressOrCancellation(this, down.id) ?: return
    onDragStart.invoke(longPress.position)
    val dragSuccess = DragDetectors.awaitDrag(this, longPress.id) {
      onDrag(it, it.getOffset())
      it.consume()
    }
    if (dragSuccess) {
      currentEvent.changes.forEach { change ->
        if (change.isOnlyEndSide()) {
          change.consume()
        }
      }
      onDragEnd.invoke()
    } else {
      onDragCancel.invoke()
    }
  } catch (c: CancellationException) {
    onDragCancel.invoke()
    throw c
  }
}
