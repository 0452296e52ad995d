package com.tallatia.editorial.utils

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.tallatia.editorial.R

/**
 * The in-app browser: shows the page at ARG_URL (pages it links to open in the same view); the
 * toolbar shows the page title and its back arrow closes the browser.
 */
class ZensatixInAppBrowserActivity : AppCompatActivity() {
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_in_app_browser)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_back)
        toolbar.setNavigationOnClickListener { finish() }
        webView = findViewById(R.id.browserWebView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                toolbar.title = view.title
            }
        }
        webView.loadUrl(intent.getStringExtra("ARG_URL") ?: "")
    }

    @Deprecated("Back goes back in the page history first")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
