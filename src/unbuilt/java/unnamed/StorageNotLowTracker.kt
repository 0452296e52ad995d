/*
 * Tracks as a Boolean whether device storage is not low, driven by the DEVICE_STORAGE_OK and
 * DEVICE_STORAGE_LOW broadcasts. The overridden hooks supply the filter, the starting value and
 * how each received broadcast maps to true or false. updateState, inherited from BroadcastTracker,
 * publishes each change.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import java.util.Objects

class StorageNotLowTracker(context: Context, taskExecutor: TaskExecutor) : BroadcastTracker<Boolean>(context, taskExecutor) {
    override fun getInitialState(): Boolean {
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.intent.action.DEVICE_STORAGE_OK")
        intentFilter.addAction("android.intent.action.DEVICE_STORAGE_LOW")
        // Passing a null receiver registers nothing and only returns the last sticky broadcast
        // matching the filter, or null.
        val registerReceiver = this.context.registerReceiver(null, intentFilter)
        // With no recorded broadcast, storage is taken as not low.
        if (registerReceiver == null || registerReceiver.getAction() == null) {
            return true
        }
        val action = registerReceiver.action
        if (action == null) {
            return false
        }
        val hashCode = action.hashCode()
        return if (hashCode != -1181163412) {
            hashCode == -730838620 && action == "android.intent.action.DEVICE_STORAGE_OK"
        } else {
            false
        }
    }

    override fun getIntentFilter(): IntentFilter {
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.intent.action.DEVICE_STORAGE_OK")
        intentFilter.addAction("android.intent.action.DEVICE_STORAGE_LOW")
        return intentFilter
    }

    override fun onBroadcastReceived(intent: Intent) {
        if (intent.action == null) {
            return
        }
        val logger = Logger.get()
        val tag = LogTag.TAG
        intent.action
        Objects.requireNonNull(logger)
        val action = intent.action
        if (action != null) {
            val hashCode = action.hashCode()
            // Only the two storage actions change state; any other action leaves it untouched.
            if (hashCode != -1181163412) {
                if (hashCode == -730838620 && action == "android.intent.action.DEVICE_STORAGE_OK") {
                    updateState(true)
                }
            } else if (action == "android.intent.action.DEVICE_STORAGE_LOW") {
                updateState(false)
            }
        }
    }
}
