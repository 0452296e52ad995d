package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * A dispatch failure reaches fatalCompletion and is also rethrown, so both the completion and the
 * caller see it.
 */
fun startCancellable(continuation: Continuation<Unit>, fatalCompletion: Continuation<*>) {
    try {
        DispatchedResume.resumeCancellable(continuation.intercepted(), Unit, null)
    } catch (e: Throwable) {
        // Report the dispatch failure to the completion before rethrowing
        fatalCompletion.resumeWith(Result.failure(e))
        throw e
    }
}

// onCancellation and mask are accepted but unused; no cancellation handler is passed on.
fun <R, T> startCancellable(
    block: suspend R.() -> T,
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((Throwable) -> Unit)?,
    mask: Int
) {
    try {
        // The block is created unintercepted and then intercepted, so its first step goes through
        // the dispatcher. A throw fails completion and is rethrown.
        DispatchedResume.resumeCancellable(
            block.createCoroutineUnintercepted(receiver, completion).intercepted(),
            Unit,
            null
        )
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
        throw e
    }
}
