package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

internal class SnapshotManagerCollector(
    private val channel: Channel<Unit>,
) {
    suspend fun run() {
        // Handles one notification at a time until the channel is closed.
        channel.consumeEach {
            // poll for existence of observers under a lock once we are notified of a new snapshot change.
            val shouldSendApplyNotifications = synchronized(lock) {
                val hasObservers = !applyObservers.get().observers.isNullOrEmpty()
                hasObservers
            }

            // Sending happens outside the lock; with no observers the notification is dropped.
            if (shouldSendApplyNotifications) {
                sendApplyNotifications(EmptyApplyAction)
            }
        }
    }
}
