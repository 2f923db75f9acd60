/*
 * Immutable snapshot of an install button's visibility, texts, description colour and download or
 * install progress, rendered as one value.
 */
package app.button

import androidx.annotation.ColorInt
import app.download3.DownloadProgress
import ru.jalnotro.core.presentation.entity.StringValue

data class ButtonUiState(
    val isVisible: Boolean,
    val isEnabled: Boolean = true,
    val isLoading: Boolean,
    val isDownloaded: Boolean,
    val loadingProgress: DownloadProgress?,
    val loadingText: StringValue?,
    val buttonText: StringValue,
    val descriptionText: StringValue?,
    @ColorInt
    val descriptionTextColor: Int,
    val isDownloading: Boolean,
    val isInstalling: Boolean,
    val isInstalled: Boolean,
    val descriptionStrikethroughText: Boolean
)
