/*
 * Wraps a handler so it runs at most once however many times or threads invoke it, using a field
 * updater to flip a volatile flag atomically.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

private class OnceCallback(private val handler: Function1<Throwable?, Unit2>) : CancelHandler() {
    @Volatile
    private var _invoked = 0

    override operator fun invoke(cause: Throwable?): Unit2 {
        invokeOnce(cause)
        return Unit2
    }

    override fun invokeOnce(cause: Throwable?) {
        // Only the caller that moves the flag from 0 to 1 runs the handler; causes from later
        // calls are dropped.
        if (invokedUpdater.compareAndSet(this, 0, 1)) handler.invoke(cause)
    }

    companion object {
        private val invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(
            OnceCallback::class.java, "_invoked"
        )
    }
}
