/*
 * Receives the 3DS2 fingerprint script result, reports the fetch as finished, then passes the
 * value to onThreeDS2ParamsResult.
 */
package ru.telvolin.paysdk.presentation.confirm3ds.view

import android.webkit.ValueCallback

internal class FingerPrintCallback(private val webView: WebView3DSecure) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        webView.onStart3DSFingerPrint?.invoke(mapOf("fingerPrintFetch" to "finish"))
        webView.onThreeDS2ParamsResult?.invoke(value!!)
    }
}
