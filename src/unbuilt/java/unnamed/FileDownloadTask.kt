/*
 * Downloads one URL to a file on an AsyncTask background thread, then on the main thread hands the
 * file to onSuccess when the result is true. doInBackground delegates to downloadFile, and its
 * Boolean? result reaches onPostExecute. Each method returns early when isCrashing(this) is set.
 * Any escaping Throwable is passed to report, so callers get null instead of an exception.
 */
package unnamed

import android.os.AsyncTask
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.net.URLConnection

class FileDownloadTask(val url: String, val destination: File, val onSuccess: OnDownloadSuccess) : AsyncTask<String, Void?, Boolean>() {
    /**
     * Returns true once the whole body is written. Returns false when an Exception occurs during
     * the transfer. Returns null when the crash guard is set or a non-Exception Throwable is
     * reported.
     */
    fun downloadFile(vararg args: String): Boolean? {
        if (FacebookUtils.isCrashing(this)) return null
        try {
            if (FacebookUtils.isCrashing(this)) return null
            try {
                try {
                    val link = URL(url)
                    // The buffer size comes from this header; an unknown length (-1) reads the
                    // stream to its end instead.
                    val contentLength = (FirebasePerfUrlConnection.instrument(link.openConnection()) as URLConnection).contentLength
                    // The length comes from one instrumented connection, and the bytes come from a
                    // second stream opened by openStream.
                    val input = DataInputStream(FirebasePerfUrlConnection.openStream(link))
                    val bytes = input.use {
                        if (contentLength < 0) return@use it.readBytes()
                        val buffer = ByteArray(contentLength)
                        // readFully throws if the stream ends before contentLength bytes, and the
                        // catch below turns that into false; a length of 0 writes an empty file.
                        it.readFully(buffer)
                        buffer
                    }
                    // FileOutputStream replaces any existing content of destination.
                    val output = DataOutputStream(FileOutputStream(destination))
                    output.use {
                        it.write(bytes)
                        it.flush()
                    }
                    return true
                } catch (e: Exception) {
                    return false
                }
            } catch (e: Throwable) {
                FacebookUtils.report(e, this)
                return null
            }
        } catch (e: Throwable) {
            FacebookUtils.report(e, this)
            return null
        }
    }

    public override fun doInBackground(vararg args: String): Boolean? {
        if (FacebookUtils.isCrashing(this)) return null
        try {
            if (FacebookUtils.isCrashing(this)) return null
            try {
                return downloadFile(*args)
            } catch (e: Throwable) {
                FacebookUtils.report(e, this)
                return null
            }
        } catch (e: Throwable) {
            FacebookUtils.report(e, this)
            return null
        }
    }

    public override fun onPostExecute(result: Boolean?) {
        if (FacebookUtils.isCrashing(this)) return
        try {
            if (FacebookUtils.isCrashing(this)) return
            // A null result makes !! throw; the outer catch reports it and onSuccess is not
            // called.
            val success: Boolean = result!!
            if (!FacebookUtils.isCrashing(this) && !FacebookUtils.isCrashing(this) && success) {
                try {
                    onSuccess.onDownloaded(destination)
                } catch (e: Throwable) {
                    FacebookUtils.report(e, this)
                }
            } else return
        } catch (e: Throwable) {
            FacebookUtils.report(e, this)
            return
        }
    }

    interface OnDownloadSuccess {
        fun onDownloaded(file: File)
    }
}
