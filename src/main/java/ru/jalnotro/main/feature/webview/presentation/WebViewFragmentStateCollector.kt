/*
 * Applies each emitted web view UI state to the fragment's views: the toolbar title and share
 * item, the force-dark setting and the loaded page. The last link and web view are remembered so a
 * page is reloaded only when either changes, such as after the fragment's view is recreated. All
 * views are reached through the fragment's nullable binding, so an emission with no binding
 * changes nothing.
 */
package ru.jalnotro.main.feature.webview.presentation

import android.view.View
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector
import ru.jalnotro.R
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import android.webkit.WebView
import java.lang.ref.WeakReference
import webview.WebViewUiState

class WebViewFragmentStateCollector(
    val fragment: WebViewFragment
) : FlowCollector<WebViewUiState> {

    private var loadedLink: String? = null
    /**
     * Held weakly so the collector does not keep a destroyed web view reachable.
     */
    private var loadedWebView: WeakReference<WebView>? = null

    override suspend fun emit(value: WebViewUiState) {
        val binding = fragment.binding

        binding?.toolbar?.apply {
            title = value.title?.resolve(fragment.context)
            findViewById<View>(R.id.mShare)?.isVisible = value.isSharable
        }

        val uiMode = value.uiMode
        binding?.webView?.apply {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                // Maps the UI mode to a force-dark mode: 1 -> off, 2 -> on, anything else -> auto
                val forceDarkMode = when (uiMode) {
                    1 -> WebSettingsCompat.FORCE_DARK_OFF
                    2 -> WebSettingsCompat.FORCE_DARK_ON
                    else -> WebSettingsCompat.FORCE_DARK_AUTO
                }
                WebSettingsCompat.setForceDark(settings, forceDarkMode)
            }

            // Reloads when the web view is a different instance from the last one loaded (a
            // cleared reference gives null, which also counts) or the link differs; the same link
            // in the same view is left as is.
            if (this !== loadedWebView?.get() || value.link != loadedLink) {
                loadedWebView = WeakReference(this)
                loadedLink = value.link
                // Clears the previous page before the new link is loaded
                loadUrl("javascript:document.open();document.close();")
                loadUrl(value.link)
                // The animation is shown again whenever a new link is loaded.
                binding?.animation?.isVisible = true
            }
        }
    }
}
