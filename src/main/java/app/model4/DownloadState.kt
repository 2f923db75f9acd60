/*
 * Models a download as idle, in progress, ready to install, or failed with an integer reason.
 */
package app.model4

sealed class DownloadState() {

    object Idle: DownloadState()

    /**
     * The download id is nullable in every state that carries one.
     */
    data class InProgress(val downloadId: Long?, val progress: Long, val total: Long): DownloadState()

    data class ReadyInstall(val downloadId: Long?, val path: String, val lastModified: Long?): DownloadState()

    data class Fail(val downloadId: Long?, val reason: Int): DownloadState()

}
