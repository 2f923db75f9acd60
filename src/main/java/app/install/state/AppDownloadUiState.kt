package app.install.state

import androidx.annotation.AttrRes
import app.download3.DownloadProgress
import ru.jalnotro.core.presentation.entity.StringValue

/** What the Compose download button shows for one app's current state. */
data class AppDownloadUiState(
    val showLoader: Boolean,
    val downloaded: Boolean,
    val downloadProgress: DownloadProgress?,
    val loaderProgressText: StringValue?,
    val buttonText: StringValue,
    val detailText: StringValue?,
    @AttrRes
    val detailTextColor: Int,
    val hasDownloading: Boolean,
    val hasInstalling: Boolean,
    val hasInstalled: Boolean,
    val hasDiscount: Boolean,
    val isEnabled: Boolean = true,
) {
    // The names the small compose button reads: a loader means work in progress, an app not yet
    // installed gets the primary style, a discount the highlighted one, and the detail text stands
    // under the button, else the loader's progress text.
    val text: StringValue get() = buttonText
    val isInProgress: Boolean get() = showLoader
    val isPrimary: Boolean get() = !hasInstalled
    val isHighlighted: Boolean get() = hasDiscount
    val subtitle: StringValue? get() = detailText
    val fallbackSubtitle: StringValue? get() = loaderProgressText
}
