/*
 * Loads links from view-model actions into the dialog's WebView. Only OpenWebView is handled.
 */
package ru.jalnotro.main.feature.webview.presentation

import kotlinx.coroutines.flow.FlowCollector
import webview.WebViewAction

class WebViewEventCollector<T>(private val dialog: WebViewDialog) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws if the flow emits a non-WebViewAction.
        when (val action = value as WebViewAction) {
            is WebViewAction.OpenWebView -> {
                // Empties the current document first.
                dialog.binding?.webView?.loadUrl("javascript:document.open();document.close();")
                dialog.binding?.webView?.loadUrl(action.link)

            }

            else -> {}
        }
    }
}
