/*
 * Routes the dialog's WebView events back into the dialog. Load and HTTP errors make the view
 * model recheck the network, so the no-internet warning can appear or clear. Links outside the
 * allowed domains go to another app through an ACTION_VIEW intent. SSL errors cancel the load.
 */
package ru.jalnotro.main.feature.webview.presentation

import android.content.Intent
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.util.isTrue

class DialogWebViewClient(private val dialog: WebViewDialog) : WebViewClient() {

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, e: WebResourceError?) {
        super.onReceivedError(view, request, e)
        // WebView reports errors for subresources too, so this connection check can run several
        // times for one page.
        dialog.viewModel.updateConnectionState()
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        response: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, response)
        dialog.viewModel.updateConnectionState()
    }


    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // A link stays in the WebView when its host is an allowed domain or a subdomain of one; a
        // null host never matches.
        val isAllowedToOpen = WebViewFragment.allowedDomains.any { domain ->
            request.url.host.let { host -> host == domain || host?.endsWith(".$domain").isTrue() }
        }
        if (isAllowedToOpen) {
            return false
        } else {
            // Returning true after starting the intent keeps the WebView on its current page.
            dialog.startActivity(Intent(Intent.ACTION_VIEW, request.url))
            return true
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, e: SslError?) {
        // Cancelling rather than proceeding means a page with a certificate error never loads.
        handler.cancel()
    }
}
