package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

public class CachedPageEventFlow<T : Any>(
    src: Flow<PageEvent<T>>,
    scope: CoroutineScope,
) {
    public val recorder: Recorder<T> = Recorder()

    public val collecting: AtomicBoolean = AtomicBoolean(false)

    public val multicast: Multicast<IndexedValue<PageEvent<T>>> =
        Multicast(
            scope,
            bufferSize = 0,
            source = flow {
                // Only the first collection pulls from the upstream source.
                if (collecting.compareAndSet(false, true)) {
                    // Indices start at 0 and rise by one per upstream event, so replayed and live
                    // copies of one event share an index.
                    var index = 0
                    src.collect { emit(IndexedValue(index++, it)) }
                }
            },
            onEach = recorder::record,
            keepUpstreamAlive = true,
        )

    /**
     * An internal flow that replays recorded pages, before switching over to the
     * currently broadcasting [PageEvent] flow.
     */
    public val downstreamFlow: Flow<PageEvent<T>> = simpleChannelFlow {
        // Take a snapshot of all previously cached events.
        val snapshot = recorder.snapshot()
        // Int.MIN_VALUE means nothing was replayed, so every live event passes the index check
        // below.
        var lastReceivedHistoryIndex = Int.MIN_VALUE

        val historyCollection = launch {
            snapshot.channel.consumeAsFlow().collect {
                lastReceivedHistoryIndex = it.index
                send(it.value)
            }
        }

        val activeStreamCollection = launch {
            multicast.source
                .catch { e ->
                    // A closed downstream channel is expected; anything else is rethrown.
                    if (e !is ClosedSendChannelException) {
                        throw e
                    }
                }
                .onCompletion {
                    // Closing here ends the replay even if no live event ever arrives, so joinAll
                    // can return.
                    snapshot.channel.close()
                }
                .collect {
                    // Live data has arrived: stop the replay and let it finish first.
                    snapshot.channel.close()
                    // Wait for the replay to finish so lastReceivedHistoryIndex holds the final
                    // replayed index before comparing.
                    historyCollection.join()
                    // Drops live events already sent from the snapshot: after replaying up to
                    // index 4, live events 0 to 4 are skipped and 5 onward are sent.
                    if (it.index > lastReceivedHistoryIndex) {
                        send(it.value)
                    }
                }
        }

        // Wait until both collections are done.
        joinAll(activeStreamCollection, historyCollection)
    }
}
