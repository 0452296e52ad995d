/*
 * Runs once to cancel a pushed HTTP/2 stream when the push observer's onRequest accepts its
 * headers.
 */
package unnamed

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okhttp3.internal.http2.Http2Connection
import java.io.IOException

class StreamResetTask(
    taskName: String?,
    daemon: Boolean,
    val connection: Http2Connection,
    val streamId: Int,
    val headers: List<Header>
) : QueueTask(taskName, daemon) {

    override fun runOnce(): Long {
        // On true, sends RST_STREAM with CANCEL and then, under the connection lock, removes the
        // stream id; IOExceptions are swallowed.
        if (connection.pushObserver.onRequest(streamId, headers)) {
            try {
                connection.writer.rstStream(streamId, ErrorCode.CANCEL)
                synchronized(connection) { connection.currentPushRequests.remove(streamId) }
            } catch (ignored: IOException) {
            }
        }
        return -1L
    }

}
