/*
 * Feeds an upstream flow to a consumer one message at a time: each value is paired with an
 * acknowledgement deferred, and the next value is not collected until that acknowledgement
 * completes. collectionJob is lazy, so nothing flows until it is started.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ClosedSendChannelException

internal class SharedFlowProducer<T>(
    val scope: ScopeProvider,
    val src: Flow<T>,
    val collectBlock: suspend (ChannelManager.Message.Dispatch<T>) -> Unit
) {

    // Started lazily; forwards every upstream value and error to collectBlock
    val collectionJob = scope.launch(start = CoroutineStart.LAZY) {
        try {
            // An upstream error is sent as an Error message and ends collection instead of failing
            // the job.
            src.catch {
                collectBlock(ChannelManager.Message.Dispatch.Error(it))
            }.collect {
                val ack = CompletableDeferred<Unit>()
                collectBlock(ChannelManager.Message.Dispatch.Value(it, ack))
                // Collection stays suspended until the consumer completes ack.
                ack.await()
            }
        } catch (ignored: ClosedSendChannelException) {
            // The receiving channel was closed; collection stops.
        }
    }
}
