package unnamed

import okio.AsyncTimeout
import okio.Buffer
import okio.Sink
import okio.Timeout
import okio.checkOffsetAndCount

class TimeoutSink(
    private val timeout: AsyncTimeout,
    private val delegate: Sink
) : Sink {
    override fun write(source: Buffer, byteCount: Long) {
        // Throws if byteCount is negative or larger than source holds.
        checkOffsetAndCount(source.size, 0, byteCount)

        var remaining = byteCount
        while (remaining > 0L) {
            var toWrite = 0L
            // Count how many bytes to write. This loop guarantees we split on a segment boundary.
            var s = source.head!!
            // Whole segments are added, so a chunk can pass 65536 bytes by up to one segment.
            while (toWrite < 65536L) {
                toWrite += (s.limit - s.pos).toLong()
                // Never writes more than remaining, even mid-segment.
                if (toWrite >= remaining) {
                    toWrite = remaining
                    break
                }
                s = s.next!!
            }

            // Emit one write. Only this section is subject to the timeout.
            timeout.withTimeout {
                delegate.write(source, toWrite)
                // Subtracts only after the delegate write returns.
                remaining -= toWrite
            }
        }
    }

    override fun flush() {
        // Flush and close get the same timeout as writes.
        timeout.withTimeout { delegate.flush() }
    }

    override fun close() {
        timeout.withTimeout { delegate.close() }
    }

    override fun timeout(): Timeout = timeout

    override fun toString() = "AsyncTimeout.sink($delegate)"
}
