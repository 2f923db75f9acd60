/*
 * Runs the install step for the ready-update dialog: onInstallClick launches a coroutine in
 * viewModelScope that calls startInstall on the use case's updateManager.
 */
package ru.jalnotro.main.feature.update.ready.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.jalnotro.update.domain.usecase.StoreUpdateManagerRefreshUseCaseImpl

class RegularUpdateReadyViewModel(
    val startInstallJalnoTroUseCase: StoreUpdateManagerRefreshUseCaseImpl,
) : ViewModel() {

    fun onInstallClick() {
        viewModelScope.launch {
            startInstallJalnoTroUseCase.updateManager.startInstall()
        }
    }
}
