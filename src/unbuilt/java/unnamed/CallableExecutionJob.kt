/*
 * Runs a Callable as the body of a one-step coroutine and passes its outcome, a value or a thrown
 * error, to a ResumableContinuation. invoke builds a fresh job bound to the caller's continuation
 * and runs it at once.
 */
package unnamed

import java.util.concurrent.Callable
import kotlin.coroutines.Continuation

class CallableExecutionJob<T : Any?>(val callable: Callable<T>, val continuation: ResumableContinuation<T>, completion: kotlin.coroutines.Continuation<Any?>?) : SuspendBlock(2, completion), ComposableFunction2<ScopeProvider, kotlin.coroutines.Continuation<Unit2>, Any?> {
    override operator fun invoke(p1: ScopeProvider, p2: kotlin.coroutines.Continuation<Unit2>): Any {
        val job = CallableExecutionJob(callable, continuation, p2 as kotlin.coroutines.Continuation<Any?>)
        val unit = Unit2.VALUE
        job.invokeSuspend(unit)
        return unit
    }

    override fun invokeSuspend(p1: Any?): Any {
        // Only label 0 is valid because the body has a single step and nothing in this class
        // advances label.
        if (this.label != 0)
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        Preconditions.throwIfFailure(p1)

        try {
            var result = callable.call();
            continuation.resumeWith(result);
        } catch (e: Throwable) {
            // Any Throwable from call() is wrapped as a failure, so the waiting continuation is
            // resumed either way.
            continuation.resumeWith(Preconditions.failureOf(e))
        }
        return Unit2.VALUE
    }

    override fun create(p1: Any?, p2: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit2> {
        // Rebuilds the job with the same callable and target, bound to the new completion.
        return CallableExecutionJob(callable, continuation, p2 as kotlin.coroutines.Continuation<Any?>)
    }

    var label = 0

}
