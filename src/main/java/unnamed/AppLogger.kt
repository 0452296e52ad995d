package unnamed

import android.util.Log

/** The app's debug log: messages go to logcat under the last tag set. */
object AppLogger {
    private var tag = "App"

    fun tag(tag: String) {
        this.tag = tag
    }

    fun log(message: String) {
        Log.d(tag, message)
    }
}
