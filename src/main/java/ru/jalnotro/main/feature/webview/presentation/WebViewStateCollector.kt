/*
 * Applies each emitted WebViewUiState to the dialog's views: the force-dark setting, the warning
 * banner, and whether the loader or the page is shown. Nothing changes while the dialog has no
 * binding.
 */
package ru.jalnotro.main.feature.webview.presentation

import androidx.core.view.isVisible
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import kotlinx.coroutines.flow.FlowCollector
import webview.WebViewUiState

class WebViewStateCollector<T>(private val dialog: WebViewDialog) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws if the flow emits anything else.
        val value = value as WebViewUiState
        val uiMode = value.uiMode
        dialog.binding?.let { binding ->
            binding.webView?.apply {
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    // The app's theme setting decides the web page's force-dark mode
                    WebSettingsCompat.setForceDark(
                        settings, when (uiMode) {
                            // uiMode starts at -1 in the view model, so until settings load it
                            // maps to FORCE_DARK_AUTO.
                            1 -> WebSettingsCompat.FORCE_DARK_OFF
                            2 -> WebSettingsCompat.FORCE_DARK_ON
                            else -> WebSettingsCompat.FORCE_DARK_AUTO
                        }
                    )
                }
            }

            binding.warning.apply {
                content = value.warningContent
                isVisible = value.warningContent != null
            }
            // isLoading true hides the page and shows the animation; false does the reverse.
            binding.webView.isVisible = !value.isLoading
            binding.animation.isVisible = value.isLoading
        }
    }
}
