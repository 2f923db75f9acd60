package ru.jalnotro.main.feature.update.regular.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.jalnotro.update.domain.usecase.StartUpdateBazarUseCaseImpl

class RegularUpdateViewModel(
    private val startDownloadJalnoTroUseCase: StartUpdateBazarUseCaseImpl
) : ViewModel() {

    fun onUpdateClick() {
        // Runs in viewModelScope, so the download call is cancelled if the ViewModel is cleared
        // first.
        viewModelScope.launch {
            startDownloadJalnoTroUseCase()
        }
    }
}
