/*
 * Lists the web-view screen's actions; only opening a link exists.
 */
package webview

sealed interface WebViewAction {
    data class OpenWebView(val link: String) : WebViewAction
}
