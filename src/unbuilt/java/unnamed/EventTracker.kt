/*
 * Contract for reporting a named event together with its properties.
 */
package unnamed

import com.permutive.android.EventProperties

interface EventTracker {
    fun track(eventName: String, eventProperties: EventProperties)
}
