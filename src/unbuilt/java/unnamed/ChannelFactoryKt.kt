package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.BUFFERED
import kotlinx.coroutines.channels.Channel.Factory.CONFLATED
import kotlinx.coroutines.channels.Channel.Factory.RENDEZVOUS
import kotlinx.coroutines.channels.Channel.Factory.UNLIMITED

/**
 * Creates a channel for the given capacity and overflow strategy.
 * The undelivered-element handler is not passed on to the created channel.
 */
@Suppress("FunctionName")
internal fun <E> Channel(
    capacity: Int = RENDEZVOUS,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    onUndeliveredElement: ((E) -> Unit)? = null,
): Channel<E> = when (capacity) {
    // A zero-capacity channel has nothing to drop, so a drop strategy needs a one-slot buffer
    // instead.
    RENDEZVOUS -> {
        if (onBufferOverflow == BufferOverflow.SUSPEND)
            BufferedChannel(RENDEZVOUS, null) // an efficient implementation of rendezvous channel
        else
            ConflatedBufferedChannel(1, onBufferOverflow, null) // support buffer overflow with conflated buffered channel
    }
    CONFLATED -> {
        // CONFLATED already means one slot with DROP_OLDEST. Any other strategy conflicts with
        // that and throws IllegalArgumentException.
        require(onBufferOverflow == BufferOverflow.SUSPEND) {
            "CONFLATED capacity cannot be used with non-default onBufferOverflow"
        }
        ConflatedBufferedChannel(1, BufferOverflow.DROP_OLDEST, null)
    }
    // An unlimited buffer never fills, so onBufferOverflow has no effect.
    UNLIMITED -> BufferedChannel(UNLIMITED, null) // ignores overflow
    // With a drop strategy, BUFFERED gets a single slot rather than the default capacity.
    BUFFERED -> {
        if (onBufferOverflow == BufferOverflow.SUSPEND)
            BufferedChannel(Channel.CHANNEL_DEFAULT_CAPACITY, null) // an efficient implementation of buffered channel
        else
            ConflatedBufferedChannel(1, onBufferOverflow, null) // support buffer overflow with conflated buffered channel
    }
    else -> {
        if (onBufferOverflow == BufferOverflow.SUSPEND)
            BufferedChannel(capacity, null) // uses buffered channel
        else
            ConflatedBufferedChannel(capacity, onBufferOverflow, null) // support buffer overflow with conflated buffered channel
    }
}
