package unnamed

import android.view.MotionEvent

/**
 * Represents a collection of [PointerInput]s at a specific time.
 *
 * @param timestamp The timestamp associated with the event
 */
class PointerEventData(
    timestamp: Long,
    val pointers: List<PointerInput>,
    val motionEvent: MotionEvent?
)
