/*
 * Failed removal of a set of download ids from DownloadManager; as a data class, it compares by
 * ids and cause.
 */
package ru.jalnotro.core.domain.entity.exception

data class FailedDeleteDownloadException(
    private val downloadId: Set<Long>,
    override val cause: Throwable?,
) : JalnoTroException(message = "Не удалось удалить файл из DownloadManager с id==$downloadId")
