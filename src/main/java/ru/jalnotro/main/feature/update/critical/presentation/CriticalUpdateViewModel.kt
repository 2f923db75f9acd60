package ru.jalnotro.main.feature.update.critical.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.update.critical.CriticalUpdateUiState
import app.update.critical.UpdateButtonState
import download.StartDownloadAppBazarUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import ru.jalnotro.update.domain.usecase.CancelDownloadJalnoTroUseCase
import ru.jalnotro.update.domain.usecase.GetJalnoTroUpdateStateUseCase
import ru.jalnotro.update.domain.usecase.StartDownloadJalnoTroUseCaseImpl
import ru.jalnotro.update.domain.usecase.StartInstallJalnoTroUseCase
import app.update.DownloadState

/**
 * Needed for mapLatest. A newer download state cancels the mapping still running for the previous
 * one.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class CriticalUpdateViewModel(
    startDownloadJalnoTroUseCase: StartDownloadJalnoTroUseCaseImpl,
    private val startInstallJalnoTroUseCase: StartInstallJalnoTroUseCase,
    private val cancelDownloadJalnoTroUseCase: CancelDownloadJalnoTroUseCase,
    getJalnoTroUpdateStateUseCase: GetJalnoTroUpdateStateUseCase,
) : ViewModel() {

    /**
     * Kept under the interface type, so the download is started through
     * StartDownloadAppBazarUseCase.
     */
    private val startDownloadUseCase: StartDownloadAppBazarUseCase = startDownloadJalnoTroUseCase

    // Maps the store's update download state to the state of the update button.
    val uiState: Flow<CriticalUpdateUiState> =
        getJalnoTroUpdateStateUseCase.repository.updateState.mapLatest { state ->
            val buttonState = when (state) {
                is DownloadState.Error,
                is DownloadState.Cancelled -> UpdateButtonState.Ready
                is DownloadState.Downloaded -> UpdateButtonState.ReadyToInstall
                // Idle is matched by equality, not by type. Like Error and Cancelled, it shows
                // Ready, so a failed or cancelled download can be started again.
                DownloadState.Idle -> UpdateButtonState.Ready
                is DownloadState.Downloading -> UpdateButtonState.InProgress.Downloading(
                    state.downloadedBytes,
                    state.totalBytes,
                )
            }
            CriticalUpdateUiState(buttonState)
        }

    /**
     * Each call starts its own coroutine and returns its Job. All of them are cancelled when the
     * ViewModel is cleared.
     */
    fun onUpdateClick() = viewModelScope.launch {
        startDownloadUseCase()
    }

    fun onInstallClick() = viewModelScope.launch {
        startInstallJalnoTroUseCase.repository.install()
    }

    fun onCancelClick() = viewModelScope.launch {
        cancelDownloadJalnoTroUseCase.repository.cancelDownload()
    }
}
