/*
 * Hooks that receive AuthWebViewClient's page start, page finish and client certificate events so
 * callers can extend WebView handling.
 */
package ru.telvolin.sso.network

import android.graphics.Bitmap
import android.webkit.ClientCertRequest
import android.webkit.WebView

interface WebViewPlugIn {
    fun onPageFinished(view: WebView?, url: String?)

    fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)

    fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?)
}
