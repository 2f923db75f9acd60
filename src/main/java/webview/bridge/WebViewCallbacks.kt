/*
 * Page JavaScript calls close and rendered, which run the given callbacks off the main thread.
 */
package webview.bridge

import android.webkit.JavascriptInterface

/**
 * Прокидывает JS из вебки события дальше
 */
class WebViewCallbacks(val onClose: () -> Unit, val onRendered: () -> Unit) {

    @JavascriptInterface
    fun close() {
        onClose()
    }

    @JavascriptInterface
    fun rendered() {
        onRendered()
    }
}
