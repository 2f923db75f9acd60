/*
 * Decides which links the fragment's WebView loads in place. A URL containing any ignored host
 * sends the view back a page. The ignoreAllowedHosts flag lets everything load. Otherwise only
 * allowed domains stay, and other links open in an external app. Cookies are flushed after each
 * page finishes.
 */
package ru.jalnotro.main.feature.webview.presentation

import android.content.Intent
import android.net.http.SslError
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.util.isTrue

class FragmentWebViewClient(private val fragment: WebViewFragment) : WebViewClient() {
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        fragment.args?.ignoreHosts?.forEach {
            // This is a substring test on the whole URL text, and a null request turns into the
            // text "null".
            if (request?.url.toString().contains(it)) {
                fragment.binding?.webView?.goBack()
                return true
            }
        }

        if (fragment.args?.ignoreAllowedHosts.isTrue()) {
            return false
        } else if (request == null) {
            return false
        } else if (request.url == null) {
            return false
        } else if (WebViewFragment.allowedDomains.any { domain -> request.url.host?.let { host -> host.equals(domain, ignoreCase = true) || host.endsWith(".$domain", ignoreCase = true) }.isTrue() }) {
            return false
        } else {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, request.url))
            return true
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Flushing writes the page's cookies to persistent storage so they outlast the process.
        CookieManager.getInstance().flush()
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, e: SslError?) {
        handler.cancel()
    }
}
