/*
 * Holds the wizard screen's state as a StateFlow of WizardUiState that starts as
 * WizardUiState(false), next to an AuthResult event stream fed through an event channel. The
 * constructor takes concrete implementations and keeps them as their interface types. An alarm is
 * scheduled as soon as the view model is created.
 */
package ru.jalnotro.main.feature.rtkwizard.presentation

import app.update2.AlarmScheduler
import rtkanalytics.GetUserEmailUseCase as RecordLoginRtkEventUseCase
import androidx.lifecycle.ViewModel
import app.domain.price.ChannelFlowHolder as EventChannel
import app.domain.price.setValue
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.jalnotro.analytics.domain.usecase.jalnotro.RecordLoginRtkEventUseCaseImpl
import ru.jalnotro.network.domain.usecase.RequestAuthUseCaseImpl
import ru.jalnotro.user.domain.usecase.UserInfoFlowImpl
import app.contextimpl.ContextHolderImpl
import usecase.RequestAuthUseCase
import userusecase.UserInfoUseCase
import app.auth.result.AuthResult
import app.auth.result.WizardUiState

internal class RtkWizardViewModel(
    requestAuthUseCase: RequestAuthUseCaseImpl,
    recordLoginRtkEventUseCase: RecordLoginRtkEventUseCaseImpl,
    getCurrentUserInfoUseCase: UserInfoFlowImpl,
    scheduleRtkAlarm: ContextHolderImpl,
) : ViewModel() {
    /**
     * Each argument is re-exposed through its interface type, so callers see only
     * RequestAuthUseCase, the aliased event use case, UserInfoUseCase and AlarmScheduler.
     */
    val requestAuthUseCase: RequestAuthUseCase = requestAuthUseCase
    val recordLoginRtkEventUseCase: RecordLoginRtkEventUseCase = recordLoginRtkEventUseCase
    val getCurrentUserInfoUseCase: UserInfoUseCase = getCurrentUserInfoUseCase
    val scheduleRtkAlarm: AlarmScheduler = scheduleRtkAlarm

    init {
        // The init block runs on every construction, so each new instance calls schedule again.
        AlarmScheduler.AlarmHelper.schedule(scheduleRtkAlarm)
    }

    val eventChannel = EventChannel<AuthResult>()
    /**
     * events is the flow view of eventChannel, which finishLoadingWithError feeds.
     */
    val events = eventChannel.asFlow()

    val state: MutableStateFlow<WizardUiState> = MutableStateFlow(WizardUiState(false))
    /**
     * Writes go to state, and observers read stateFlow, a read-only view of the same value.
     */
    val stateFlow: StateFlow<WizardUiState> = state.asStateFlow()

    /**
     * Puts state back to its initial WizardUiState(false) first and only then sends
     * AuthResult.Idle as an event.
     */
    fun finishLoadingWithError() {
        state.value = WizardUiState(false)
        eventChannel.setValue(AuthResult.Idle)
    }
}
