/*
 * Moves HTML5 fullscreen video out of the WebView into a separate container. onShowCustomView
 * hides the WebView and adds the platform's view to videoFullScreenView, and onHideCustomView
 * undoes this. The listener hears each change. isFullScreen makes the hide path tear down only
 * after a show has been accepted. A JavaScript interface registered at construction lets page
 * script end fullscreen when playback completes.
 */
package com.quarelix.android.common.views

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

class VideoEnabledWebChromeClientV2(val webView: WebView, val videoFullScreenView: ViewGroup) : WebChromeClient() {
    interface FullScreenStateChangeListener {
        fun onStateChange(isFullScreen: Boolean)
    }

    var isFullScreen: Boolean = false
    var customViewCallback: CustomViewCallback? = null
    var fullScreenStateChangeListener: FullScreenStateChangeListener? = null


    init {
        webView.addJavascriptInterface(VideoSupportedJavascriptInterface(), VIDEO_PLAYER_CALLBACK_API)
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback?) {
        // Views that are not a FrameLayout are ignored, so isFullScreen stays false and a later
        // hide does nothing except the super call.
        if (view is FrameLayout) {
            customViewCallback = callback
            isFullScreen = true
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            params.gravity = Gravity.CENTER
            webView.visibility = View.GONE
            videoFullScreenView.visibility = View.VISIBLE
            videoFullScreenView.addView(view, params)
            fullScreenStateChangeListener?.onStateChange(true)
        }
    }

    override fun onHideCustomView() {
        if (isFullScreen) {
            videoFullScreenView.visibility = View.GONE
            videoFullScreenView.removeAllViews()
            webView.visibility = View.VISIBLE
            isFullScreen = false

            if (customViewCallback != null) {
                if (customViewCallback!!.javaClass.name.contains(".chromium.")) {
                    // Only chromium-based callbacks are told that the custom view was hidden
                    customViewCallback!!.onCustomViewHidden()
                }
            }

            fullScreenStateChangeListener?.onStateChange(false)
        }
        // This runs on every call, whether or not fullscreen was active.
        super.onHideCustomView()
    }


    /**
     * It is an inner class so it can reach webView and this client's onHideCustomView. Its method
     * runs off the UI thread, so the hide is posted to the view.
     */
    protected inner class VideoSupportedJavascriptInterface {
        @JavascriptInterface
        fun onVideoPlaybackCompleted() {
            webView.post { onHideCustomView() }
        }
    }

    companion object {
        private val TAG = "VideoSupportedWCClient"
        private val VIDEO_PLAYER_CALLBACK_API = "VideoPlayerCallback"
    }
}
