/*
 * Holds the web-view screen state: the page link and optional title, description and warning, plus
 * sharing, loading and UI-mode flags.
 */
package webview

import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.views.presentation.entity.WarningContent

data class WebViewUiState(
    val title: StringValue?,
    val link: String,
    val screenDestination: ScreenName?,
    val isSharable: Boolean,
    val description: StringValue?,
    val uiMode: Int,
    val warningContent: WarningContent?,
    val isLoading: Boolean,
)
