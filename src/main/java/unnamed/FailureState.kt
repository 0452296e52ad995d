/*
 * Wraps a failure cause with a handled flag stored as a volatile int, the form
 * AtomicIntegerFieldUpdater needs to change it atomically; toString shows the class name and
 * cause.
 */
package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

open class FailureState(val cause: Throwable, handled: Boolean = false) {
    @Suppress("unused")
    @Volatile
    private var _handled: Int = if (handled) 1 else 0

    override fun toString(): String = "${this::class.java.simpleName}[$cause]"

    companion object {
        private val handledUpdater =
            AtomicIntegerFieldUpdater.newUpdater(FailureState::class.java, FailureState::_handled.name)
    }
}
