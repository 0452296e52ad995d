/*
 * WebView client that watches for POST requests whose URL contains the configured redirect URI. On
 * a match it sets the current thread's interrupt flag and posts an InterceptedPostTask through its
 * Handler. It always returns the default interception result, so the request itself is not
 * replaced.
 */
package unnamed

import android.os.Handler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

class PostRequestInterceptClient(
    val config: AppleSignIn.AppleAuthAttempt, val pageUrl: String
) : WebViewClient() {
    /**
     * A Handler built with no arguments binds to the looper of the constructing thread, so the
     * task runs there rather than on the thread that calls shouldInterceptRequest.
     */
    var handler = Handler()

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        if (request != null && request.method == "POST") {
            val requestUrl = request.url.toString()
            if (requestUrl.contains(config.redirectUri)) {
                try {
                    Thread.currentThread().interrupt()
                } catch (e: Exception) {
                }
                handler.post(InterceptedPostTask(view, this))
            }
        }
        return super.shouldInterceptRequest(view, request)
    }


    companion object {
        const val DEFAULT_VALUE = 0
    }
}
