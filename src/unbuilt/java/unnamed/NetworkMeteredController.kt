/*
 * Decides whether work that needs a metered network must wait, given the network state the tracker
 * reports.
 */
package unnamed

import android.os.Build
import androidx.work.NetworkType
import java.util.Objects

class NetworkMeteredController(tracker: ConstraintTracker) :
    ConstraintController<NetworkState>(tracker) {
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        // Only work whose required network type is METERED is governed by this controller.
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED
    }

    /**
     * Returning true holds work back. From API 26 onward, work is held unless the network is both
     * connected and metered, so a connected but unmetered network also blocks it.
     */
    override fun isConstrained(value: NetworkState): Boolean {
        // Before API 26 only the connected state is checked.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Objects.requireNonNull(Logger.get())
            !value.isConnected
        } else {
            !(value.isConnected && value.isMetered)
        }
    }

    companion object {
        private val TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr")
    }
}
