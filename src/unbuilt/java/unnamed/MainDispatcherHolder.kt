/*
 * On first access, picks Dispatchers.Main when a main Looper exists; otherwise it picks
 * FallbackFrameClock.
 */
package unnamed

import android.os.Looper

internal object MainDispatcherHolder {
    @JvmField // getter is not generated here
    val mainDispatcher =
        lazy(fun(): Any {
            return if (Looper.getMainLooper() != null) Dispatchers.Main else FallbackFrameClock
        })
}
