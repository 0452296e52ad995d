/*
 * Declares a CONNECTIVITY_ACTION filter for its broadcast base class. On each matching broadcast
 * it re-reads connectivity through ConnectivityUtils and publishes the result with setState, and
 * activeNetworkState gives the same reading on demand.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

class NetworkStateTracker(
    context: Context,
    onStateChange: TrackerTaskExecutor
) : BroadcastStateTracker<NetworkState>(context, onStateChange) {

    val connectivityManager: ConnectivityManager = appContext
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override val intentFilter: IntentFilter
        get() = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

    override val activeNetworkState: NetworkState
        get() = ConnectivityUtils.getState(connectivityManager)

    override fun onReceive(intent: Intent) {
        // Broadcasts with any other action are ignored.
        if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            Logs.get()
            setState(ConnectivityUtils.getState(connectivityManager))
        }
    }
}
