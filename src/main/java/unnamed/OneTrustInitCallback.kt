/*
 * Passes the consent SDK's initialization result on to a consent manager and a UI callback. On
 * success, cookie statuses are synced first, then the manager is marked ready and the UI is told
 * it closed. On failure, the error is logged and the UI is told it opened.
 */
package unnamed

import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.Response.OTResponse

class OneTrustInitCallback(val manager: CookieConsentManager, val callback: CookieConsentManager.ConsentUiCallback) :
    OTCallback {
    override fun onFailure(errorResponse: OTResponse) {
        AppLogger.log("Error in initializing SDK, err : %s".format(errorResponse))
        callback.onOpened()
    }

    override fun onSuccess(successResponse: OTResponse) {
        AppLogger.log("updateCookiesSetting - OneTrustManager, init call back success")
        manager.syncCookieStatuses()
        manager.consentReady = true
        callback.onClosed()
    }
}
