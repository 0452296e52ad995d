/*
 * Forwards each Timeout operation to delegate and keeps no timeout state of its own; delegate is a
 * var, so later calls follow whichever Timeout was last assigned.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.TimeUnit

open class ForwardingTimeout(var delegate: Timeout) : Timeout() {

    override fun timeout(timeout: Long, unit: TimeUnit): Timeout {
        // Returns what the delegate returns, not this wrapper, so chained calls continue on the
        // delegate.
        return delegate.timeout(timeout, unit)
    }

    override fun timeoutNanos(): Long {
        return delegate.timeoutNanos()
    }

    override fun hasDeadline(): Boolean {
        return delegate.hasDeadline()
    }

    override fun deadlineNanoTime(): Long {
        return delegate.deadlineNanoTime()
    }

    override fun deadlineNanoTime(deadlineNanoTime: Long): Timeout {
        return delegate.deadlineNanoTime(deadlineNanoTime)
    }

    override fun clearTimeout(): Timeout {
        return delegate.clearTimeout()
    }

    override fun clearDeadline(): Timeout {
        return delegate.clearDeadline()
    }

    @Throws(IOException::class)
    override fun throwIfReached() {
        delegate.throwIfReached()
    }
}
