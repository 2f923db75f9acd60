/*
 * Models a download as one of three cases: in progress with byte counts, finished with APK
 * sources, or failed with a MarkerTag.
 */
package app.download2

import ru.jalnotro.core.entity.ApkSource

/**
 * Состояние скачивания приложения
 */
sealed interface DownloadState {
    data class Downloading(
        val downloaded: Long,
        val total: Long,
    ) : DownloadState

    data class Downloaded(
        val apkSources: List<ApkSource>,
    ) : DownloadState

    data class Error(val error: MarkerTag) : DownloadState
}
