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
)
