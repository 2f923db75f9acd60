package mediamap

import app.model4.MediaInfo
import ru.jalnotro.core.presentation.entity.MediaMetadata

/**
 * The picture's size and address for the image views; a picture with no download address maps to
 * null, so callers drop it.
 */
fun MediaInfo.toMediaMetadata(): MediaMetadata? =
    downloadUrl?.let { MediaMetadata(width = resolutionX, height = resolutionY, url = it) }
