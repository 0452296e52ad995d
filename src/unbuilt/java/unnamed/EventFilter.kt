/*
 * Filtering is on only when event and data usage limiting is off, d.B() is false and the remote
 * service lookup finds a service. A class already marked as crashing skips the work and gives
 * false. Any Throwable is reported to CrashGuard under the class that raised it, and the result is
 * then false.
 */
package unnamed

import com.facebook.internal.d

object EventFilter {
    @JvmField
    val purchaseEventNames = setOf(
        "fb_mobile_purchase",
        "StartTrial",
        "Subscribe"
    )

    @JvmStatic
    fun isEventFilterEnabled(): Boolean {
        if (CrashGuard.isObjectCrashing(EventFilter::class.java)) {
            return false
        }
        try {
            if (!SdkSettings.getLimitEventAndDataUsage(SdkSettings.getApplicationContext()) &&
                    !d.B()
            ) {
                // The service lookup result is cached after the first check
                val serviceAvailable = if (!CrashGuard.isObjectCrashing(RemoteServiceCheck::class.java)) {
                    try {
                        // A stored false is reused too, so a failed lookup is not repeated.
                        if (RemoteServiceCheck.serviceAvailable == null) {
                            RemoteServiceCheck.serviceAvailable =
                                RemoteServiceCheck.findService(SdkSettings.getApplicationContext()) != null
                        }
                        RemoteServiceCheck.serviceAvailable ?: false
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(e, RemoteServiceCheck::class.java)
                        false
                    }
                } else {
                    false
                }
                return serviceAvailable
            }
            return false
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, EventFilter::class.java)
            return false
        }
    }
}
