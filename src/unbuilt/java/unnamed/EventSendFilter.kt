/*
 * Lets through only events whose ids are not yet in the shared set, then adds every incoming id.
 * Both steps run under a lock on that set.
 */
package unnamed

class EventSendFilter(private val sendingEventIds: MutableSet<Long>) :
    (List<TrackedEvent>) -> List<TrackedEvent> {
    override fun invoke(events: List<TrackedEvent>): List<TrackedEvent> {
        return synchronized(sendingEventIds) {
            events.filter { !sendingEventIds.contains(it.id) }.also {
                sendingEventIds.addAll(events.map { event -> event.id })
            }
        }
    }
}
