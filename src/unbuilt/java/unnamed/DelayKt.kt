package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DefaultExecutor
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

@OptIn(InternalCoroutinesApi::class)
suspend fun delay(timeMillis: Long) {
    // Returns without suspending, so zero or negative values also skip the cancellation check a
    // suspension would make.
    if (timeMillis <= 0) return // don't delay
    return suspendCancellableCoroutine sc@ { cont: CancellableContinuation<Unit> ->
        // if timeMillis == Long.MAX_VALUE then just wait forever like awaitCancellation, don't schedule.
        if (timeMillis < Long.MAX_VALUE) {
            // Uses the context's Delay, or DefaultExecutor, to resume cont after timeMillis.
            findDelay(cont.context).scheduleResumeAfterDelay(timeMillis, cont)
        }
    }
}

/** Uses the context's interceptor when it implements [Delay], otherwise the default executor. */
@OptIn(InternalCoroutinesApi::class)
fun findDelay(context: CoroutineContext): Delay =
    context[ContinuationInterceptor] as? Delay ?: DefaultExecutor
