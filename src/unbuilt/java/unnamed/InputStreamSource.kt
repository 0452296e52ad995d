/*
 * Adapts a blocking InputStream to the segmented ByteSource interface. Each read copies at most
 * the free space in the sink's tail segment, so a call can return fewer bytes than requested.
 */
package unnamed

import java.io.IOException
import java.io.InputStream

/**
 * A [ByteSource] that reads from [input], checking [timeout] before each read.
 */
open class InputStreamSource(val input: InputStream, val timeout: IoTimeout) : ByteSource {
    @Throws(IOException::class)
    override fun close() {
        input.close()
    }

    @Throws(IOException::class)
    override fun read(sink: SegmentedBuffer, byteCount: Long): Long {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        if (byteCount == 0L) return 0
        try {
            timeout.throwIfReached()
            val tail = sink.writableSegment(1)
            // 8192 is the segment size
            val maxToCopy = Math.min(byteCount, (8192 - tail.limit).toLong()).toInt()
            val bytesRead = input.read(tail.data, tail.limit, maxToCopy)
            if (bytesRead == -1) {
                if (tail.pos == tail.limit) {
                    // We allocated a tail segment, but didn't end up needing it. Recycle!
                    sink.head = tail.pop()
                    SegmentRecycler.recycle(tail)
                }
                return -1
            }
            tail.limit += bytesRead
            sink.size += bytesRead.toLong()
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            // Only the Android getsockname assertion becomes an IOException; other assertion
            // errors propagate unchanged.
            if (IoUtil.isAndroidGetsocknameError(e)) throw IOException(e)
            throw e
        }
    }

    override fun timeout(): IoTimeout {
        return timeout
    }

    override fun toString(): String {
        return "source($input)"
    }
}
