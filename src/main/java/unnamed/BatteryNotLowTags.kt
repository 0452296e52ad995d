/*
 * Holds the WorkManager log tag for the battery-not-low tracker.
 */
package unnamed

import androidx.work.Logger as WorkLogger

object BatteryNotLowTags {
    @JvmField
    val TAG: String = WorkLogger.tagWithPrefix("BatteryNotLowTracker")
}
