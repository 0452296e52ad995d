/*
 * Records navigation, tracking, session and custom events in one shared queue, newest first. After
 * every insertion it sends a snapshot of the whole queue through a channel that backs the public
 * debugActions flow. Each recorder method takes or builds an event, stamping events it creates
 * with the injected clock's time, adds it at the front and sends queue.toList(). The queue and the
 * channel are the only shared state.
 */
package unnamed

import java.util.Date
import java.util.Objects
import kotlinx.coroutines.channels.BufferOverflow

class QueueingDebugAction(
        loggingEnabled: Boolean,
        private val currentTimeFunc: () -> Long
    ) : DebugActionRecorder, DebugActionProvider {
    companion object {
        private val TAG = QueueingDebugAction::class.java.simpleName
    }

    /**
     * Built with 500 as its argument. Every recorder method inserts here before sending a
     * snapshot.
     */
    private val eventQueue = DebugActionQueue<NavAction>(500)
    private val eventFlow: EventChannel<List<NavAction>>
    override val debugActions: DataFlow<List<NavAction>>

    init {
        // With logging enabled the channel gets an explicit buffer of 500; otherwise
        // createChannel's default capacity applies. In both cases the oldest buffered snapshot is
        // dropped on overflow.
        eventFlow = if (loggingEnabled) {
            // Keep up to 500 pending updates, dropping the oldest
            createChannel<List<NavAction>>(500, BufferOverflow.DROP_OLDEST)
        } else {
            createChannel<List<NavAction>>(onBufferOverflow = BufferOverflow.DROP_OLDEST)
        }
        debugActions = EachActionFlow(ChannelBackedFlow(eventFlow, false)) { actions ->
            val message = actions.toList().joinToString("\n")
        }
    }

    override suspend fun onEventsPublished(events: List<PublishedEvent>) {
        // Each event in a batch is queued and sent separately, so a batch of three produces three
        // snapshots that grow one event at a time.
        for (event in events) {
            Objects.toString(event)
            eventQueue.addFirst(event)
            eventFlow.send(eventQueue.toList())
        }
    }

    override suspend fun onTagsTracked(tags: List<String>) {
        // Tags are stamped with the current clock time so they sit in the same newest-first list
        // as the other actions.
        val event = NavActionSubtype(
            tags = tags,
            date = Date(currentTimeFunc())
        )
        eventQueue.addFirst(event)
        eventFlow.send(eventQueue.toList())
    }

    override suspend fun onCustomEventTracked(eventName: String, params: List<String>) {
        // The custom event name is stored as screenName and its params as cohortsAttached.
        val event = AdRequestRecord(
            screenName = eventName,
            cohortsAttached = params,
            date = Date(currentTimeFunc())
        )
        eventQueue.addFirst(event)
        eventFlow.send(eventQueue.toList())
    }

    /**
     * Like onEventsPublished, this sends one snapshot per tracked event.
     */
    override suspend fun onEventsTracked(events: List<TrackedEvent>) {
        for (event in events) {
            Objects.toString(event)
            eventQueue.addFirst(event)
            eventFlow.send(eventQueue.toList())
        }
    }

    override suspend fun onSessionEventTracked(
        sessionId: String,
        slug: String,
        duration: Int?,
        scheduledEndDate: Date,
        trackingStatus: SessionTrackingEvent.Status
    ) {
        val event = SessionTrackingEvent(
            slug = slug,
            sessionId = sessionId,
            startDate = scheduledEndDate,
            duration = duration,
            trackingInstant = Date(currentTimeFunc()),
            status = trackingStatus
        )
        eventQueue.addFirst(event)
        eventFlow.send(eventQueue.toList())
    }

    override suspend fun onUserEventTracked(sessionId: String, slug: String, duration: Int?, payload: TrackingPayload) {
        val event = UserTrackingEvent(
            slug = slug,
            sessionId = sessionId,
            duration = duration,
            trackingInstant = Date(currentTimeFunc()),
            payload = payload
        )
        eventQueue.addFirst(event)
        eventFlow.send(eventQueue.toList())
    }
}
