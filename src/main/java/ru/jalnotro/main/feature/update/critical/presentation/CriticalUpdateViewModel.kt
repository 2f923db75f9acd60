package ru.jalnotro.main.feature.update.critical.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.update.critical.CriticalUpdateUiState
import app.update.critical.UpdateButtonState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import ru.jalnotro.update.domain.usecase.StartUpdateBazarUseCaseImpl
import ru.jalnotro.update.domain.usecase.StoreUpdateManagerCheckUseCaseImpl
import ru.jalnotro.update.domain.usecase.StoreUpdateManagerInstallUseCaseImpl
import ru.jalnotro.update.domain.usecase.StoreUpdateManagerRefreshUseCaseImpl
import state.StoreUpdateState

/**
 * Needed for mapLatest. A newer download state cancels the mapping still running for the previous
 * one.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class CriticalUpdateViewModel(
    private val startDownloadJalnoTroUseCase: StartUpdateBazarUseCaseImpl,
    private val startInstallJalnoTroUseCase: StoreUpdateManagerRefreshUseCaseImpl,
    private val cancelDownloadJalnoTroUseCase: StoreUpdateManagerCheckUseCaseImpl,
    getJalnoTroUpdateStateUseCase: StoreUpdateManagerInstallUseCaseImpl,
) : ViewModel() {

    // Maps the store's update download state to the state of the update button.
    val uiState: Flow<CriticalUpdateUiState> =
        getJalnoTroUpdateStateUseCase.updateManager.updateState.mapLatest { state ->
            val buttonState = when (state) {
                is StoreUpdateState.Available -> UpdateButtonState.Update
                is StoreUpdateState.Ready -> UpdateButtonState.Ready
                StoreUpdateState.Completed -> UpdateButtonState.Idle
                // Idle is matched by equality, not by type. Like Available, it shows Update, so a
                // failed or cancelled download can be started again.
                StoreUpdateState.Idle -> UpdateButtonState.Update
                is StoreUpdateState.Downloading -> UpdateButtonState.Downloading(
                    state.downloaded,
                    state.total,
                )
            }
            CriticalUpdateUiState(buttonState)
        }

    /**
     * Each call starts its own coroutine and returns its Job. All of them are cancelled when the
     * ViewModel is cleared.
     * The download that onUpdateClick starts runs in the update manager's own scope (the use case) and
     * goes on after that.
     */
    fun onUpdateClick() = viewModelScope.launch {
        startDownloadJalnoTroUseCase()
    }

    fun onInstallClick() = viewModelScope.launch {
        startInstallJalnoTroUseCase.updateManager.startInstall()
    }

    fun onCancelClick() = viewModelScope.launch {
        cancelDownloadJalnoTroUseCase.repository.cancelDownload()
    }
}
