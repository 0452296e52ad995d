/*
 * Forwards byte progress of a GraphRequest to its progress callback. It reports only when the
 * count has moved past the last reported value and a positive total is known, posting to the
 * handler when there is one.
 */
package unnamed

import android.os.Handler
import com.facebook.GraphRequest

class ProgressReporter(
    val handler: Handler?,
    val listener: GraphRequest,
) {
    var lastReportedBytes: Long = 0
    var currentBytes: Long = 0
    var maxBytes: Long = 0
    val progressThreshold: Long

    init {
        SdkValidate.sdkInitialized()
        progressThreshold = FacebookSdkWrapper.onProgressThreshold.get()
    }

    fun reportProgress() {
        val bytes = currentBytes
        if (bytes <= lastReportedBytes) {
            return
        }

        val callback = listener.callback
        val total = maxBytes
        if (total <= 0 || callback !is GraphRequest.OnProgressCallback) {
            return
        }

        val runnable =
            Runnable {
                callback.onProgress(bytes, total)
            }

        // Post returns a Boolean, so null means there is no handler; the callback then runs on the
        // calling thread.
        if (handler?.post(runnable) == null) {
            callback.onProgress(bytes, total)
        }

        // Recorded after dispatch, so a repeat call with unchanged currentBytes returns early.
        lastReportedBytes = currentBytes
    }
}
