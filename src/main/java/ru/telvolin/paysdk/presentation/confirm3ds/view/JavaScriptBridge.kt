package ru.telvolin.paysdk.presentation.confirm3ds.view

import android.webkit.JavascriptInterface

/**
 * JS Bridge
 *
 * @constructor Функция/экшен, который вызывается при postMessage
 */
internal class JavaScriptBridge(private val onPostMessage: () -> Unit) {
    /**
     * Метод, который вызывает JS в WebView
     */
    @JavascriptInterface
    fun postMessage(data: String, isSuccess: String) {
        // Both arguments are ignored. Every call just runs the callback.
        onPostMessage()
    }
}
