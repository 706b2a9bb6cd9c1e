/*
 * Builds its only view, a WebView, in code and loads the URL extra into it. Back presses walk back
 * through the page history before the screen closes.
 */
package com.taltato.base.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** Shows the web page "url" under the title "title" (legal pages, store page fallback). */
class WebActivity : AppCompatActivity() {
    lateinit var webView: WebView
        private set

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(EXTRA_TITLE) ?: ""
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // Setting a WebViewClient makes links load inside this WebView instead of going to another
        // app.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // A missing URL extra leaves the WebView blank, and a missing title shows as empty text.
        intent.getStringExtra(EXTRA_URL)?.let { webView.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Leaves the screen only when the WebView has no earlier page.
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_URL = "url"
    }
}
