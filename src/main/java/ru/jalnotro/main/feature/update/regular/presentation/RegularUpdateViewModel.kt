package ru.jalnotro.main.feature.update.regular.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.jalnotro.update.domain.usecase.StartUpdateBazarUseCaseImpl

class RegularUpdateViewModel(
    private val startDownloadJalnoTroUseCase: StartUpdateBazarUseCaseImpl
) : ViewModel() {

    fun onUpdateClick() {
        // Runs in viewModelScope; the use case starts the download in the update manager's own scope,
        // so the dialog's dismiss() right after the click, which clears this ViewModel, does not cancel it.
        viewModelScope.launch {
            startDownloadJalnoTroUseCase()
        }
    }
}
