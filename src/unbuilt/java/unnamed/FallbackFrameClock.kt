/*
 * Supplies frame times without any display signal. Each frame request switches to the main
 * dispatcher, waits with pause(16), then passes the current System.nanoTime to the callback and
 * returns its result. The context members only forward to the inherited defaults.
 */
package unnamed

import kotlinx.coroutines.withContext

/**
 * A [FrameClock] which uses [withContext] and [pause] for implementing
 * [withFrameNanos].
 */
object FallbackFrameClock : FrameClock {
    override suspend fun <R> withFrameNanos(onFrame: OneArgFunction<Long, R>): R =
        withContext(MainDispatcherHolder.dispatcher) {
            pause(16)
            // The timestamp is read after the pause, so it marks when the callback runs rather
            // than when the frame was requested.
            onFrame(System.nanoTime())
        }

    override fun plus(context: ExecutionContext): ExecutionContext {
        return super.plus(context)
    }

    override fun minusKey(key: ExecutionContext.Key<*>): ExecutionContext {
        return super.minusKey(key)
    }

    override fun <E : ExecutionContext.Element> get(key: ExecutionContext.Key<E>): E? {
        return super.get(key)
    }

    override fun <R> fold(initial: R, operation: ComposableFunction2<R, ExecutionContext.Element, R>): R {
        return super.fold(initial, operation)
    }

    override val key: ExecutionContext.Key<*> get() = super.key
}
