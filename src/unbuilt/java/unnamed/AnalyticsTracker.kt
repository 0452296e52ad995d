/*
 * Contract for sending named events with properties, setting volume, and pausing or resuming;
 * being Closeable, callers close it when done.
 */
package unnamed

import com.permutive.android.EventProperties
import java.io.Closeable

interface AnalyticsTracker : Closeable {
    fun track(event: String, eventProperties: EventProperties)

    fun setVolume(volume: Float)

    fun pause()

    fun resume()
}
