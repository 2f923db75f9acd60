/*
 * Records one screen-view event for the welcome screen when the view model is created. The call
 * runs in a coroutine tied to the view model's lifetime.
 */
package ru.jalnotro.main.feature.onboarding.welcome.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.jalnotro.analytics.domain.usecase.RecordShowScreenUseCase
import ru.jalnotro.core.domain.usecase.analytics.AnalyticsLogUseCase
import ru.jalnotro.core.entity.ScreenName

class WelcomeViewModel(
    recordShowScreenUseCase: RecordShowScreenUseCase
) : ViewModel() {

    /**
     * Stored under the AnalyticsLogUseCase type, so the call below goes through that type's
     * invoke.
     */
    private val recordShowScreenUseCase: AnalyticsLogUseCase = recordShowScreenUseCase

    init {
        // viewModelScope cancels this if the view model is cleared before recording finishes.
        viewModelScope.launch {
            // The qualified this picks the property and not the constructor parameter of the same
            // name.
            this@WelcomeViewModel.recordShowScreenUseCase(ScreenName.Welcome)
        }
    }

}
