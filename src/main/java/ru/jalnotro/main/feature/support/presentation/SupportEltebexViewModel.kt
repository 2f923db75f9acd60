/*
 * Holds the support screen's use cases and the file waiting to be downloaded. Because it outlives
 * configuration changes, pendingFile survives between submit and the permission result. The
 * download use case is exposed as FileDownloader, and DownloadPermissionCallback casts it back to
 * SupportContextHolder.
 */
package ru.jalnotro.main.feature.support.presentation

import androidx.lifecycle.ViewModel
import support.SaveUsedeskClientTokenIdUseCase
import app.download.DownloadFile
import common.FileDownloader
import ru.jalnotro.storage.domain.usecase.support.SaveEltebexClientTokenIdUseCaseImpl
import ru.jalnotro.support.domain.usecase.SupportContextHolder

class SupportEltebexViewModel(
    saveEltebexClientTokenIdUseCase: SaveEltebexClientTokenIdUseCaseImpl,
    downloadFileUseCase: SupportContextHolder,
) : ViewModel() {

    val saveEltebexClientTokenIdUseCase: SaveUsedeskClientTokenIdUseCase = saveEltebexClientTokenIdUseCase

    val downloadFileUseCase: FileDownloader = downloadFileUseCase

    var pendingFile: DownloadFile? = null
}
