/*
 * Error callback that launches a coroutine in the publisher's scope to report the failed event
 * batch.
 */
package unnamed

import kotlinx.coroutines.launch

internal class EventFailureHandler(
    private val outer: EventPublisher,
    private val events: List<EventEntity>
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        outer.scope.launch {
            outer.onPublishFailed(e, events)
        }
    }
}
