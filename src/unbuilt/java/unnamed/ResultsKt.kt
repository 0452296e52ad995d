/*
 * Converts between raw states and failure wrappers: a FailureState becomes a created failure, and
 * a state holding an exception becomes a FailureState.
 */
package unnamed

import kotlin.coroutines.Continuation

fun <T> unwrapFailure(state: Any?, continuation: Continuation<T>): Any? = if (state is FailureState) Preconditions.createFailure(state.cause)  else state

fun wrapWithHandler(state: Any?, handler: Function1<Throwable, Unit>?): Any? {
    val e = exceptionOrNull(state)
    // With no exception, the state is wrapped with the handler in HandledValue, or returned
    // unchanged when the handler is null.
    return if (e == null) handler?.let { HandledValue(state, it) }  ?: state else FailureState(e)
}
