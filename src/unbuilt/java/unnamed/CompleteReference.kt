/*
 * Acts as a zero-argument callable reference to Completable's complete(), and each invocation
 * returns the shared empty Completable instance.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableEmpty

object CompleteReference : CallableReferenceBase(
        0,
        Completable::class.java,
        "complete",
        "complete()Lio/reactivex/Completable;",
        0
), LoginCallback<Any?> {

    override fun invoke(): Any? {
        return CompletableEmpty.INSTANCE
    }
}
