/*
 * Runs a dialog that asks the user to log in. A tap sends an auth request, and on success the
 * dialog is told to go back while the view model waits for the current user to appear. It then
 * runs the post-login action and turns the outcome into UiAction events. The dialog arguments give
 * the post-login action and the screen the dialog came from, which are passed to both the auth
 * request and the action handler. All events go through one holder that the UI reads as
 * eventsFlow.
 */
package ru.jalnotro.main.common.presentation.dialogs.ask.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import apierror.isUserError
import app.model3.LoginResult
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import ru.jalnotro.analytics.domain.usecase.jalnotro.RecordLoginRtkEventUseCaseImpl
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl
import ru.jalnotro.auth.common.domain.usecase.GetCurrentUserStateUseCase
import ru.jalnotro.core.domain.entity.exception.APlusContainsException
import ru.jalnotro.core.domain.entity.exception.NotEnoughSpaceException
import ru.jalnotro.core.domain.handleResponse
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.common.domain.usecase.HandleAppActionDataUseCase
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments
import ru.jalnotro.network.domain.usecase.RequestAuthUseCaseImpl
import app.ui.action.UiAction

class AskLoginViewModel internal constructor(
    initialDataUseCase: FragmentArgsHolder<*>,
    private val requestAuthUseCase: RequestAuthUseCaseImpl,
    private val handleAppActionDataUseCase: HandleAppActionDataUseCase,
    private val getCurrentUserStateUseCase: GetCurrentUserStateUseCase,
    val analyticsManager: AnalyticsManagerImpl,
    private val recordLoginRtkEventUseCase: RecordLoginRtkEventUseCaseImpl
) : ViewModel(){

    private val events: ChannelFlowHolder<UiAction> = ChannelFlowHolder()
    internal val eventsFlow: Flow<UiAction> = events.asFlow()

    /**
     * The cast throws if the fragment arguments are not AskLoginDialogArguments, so this dialog
     * must be created with that type.
     */
    private val dialogArguments: AskLoginDialogArguments = initialDataUseCase.getArguments() as AskLoginDialogArguments
    val postLoginAction: PostLoginAction? = dialogArguments.postLoginAction
    val screenName: ScreenName = dialogArguments.openedFromScreen

    private var loginJob: Job? = null

    fun onLoginClick() {
        viewModelScope.launch {
            val loginResult = requestAuthUseCase.requestAuth(screenName)
            // Only Success and Error produce events; any other result leaves the dialog unchanged.
            when (loginResult) {
                is LoginResult.Success -> {
                    events.setValue(UiAction.Back)
                    // Back is emitted first, so the dialog is told to go back while the user state
                    // is still being awaited.
                    startWaitForUser()
                }

                is LoginResult.Error -> events.setValue(UiAction.Retry)

                else -> Unit
            }
        }
    }

    // Waits up to 30 seconds for the user to appear; on timeout the post-login handling still runs
    private fun startWaitForUser() {
        // Stored so the collector below can cancel its own coroutine. That cancellation is not the
        // caught timeout type, so the handleAuth call after the try is skipped and post-login
        // handling runs only once.
        loginJob = viewModelScope.launch {
            try {
                withTimeout(30_000) {
                    getCurrentUserStateUseCase.getCurrentUserState().collect {
                        // Null data means there is no user yet, so collection goes on until a
                        // non-null value arrives or the timeout fires.
                        if (it.data != null) {
                            recordLoginRtkEventUseCase.recordLogin()
                            handleAuth()
                            loginJob?.cancel()
                        }
                    }
                }
            } catch (timeout: TimeoutCancellationException) {
                recordLoginRtkEventUseCase.recordLogin()
            }
            // Also reached if the user-state flow completes without ever giving data, in which
            // case no login event is recorded.
            handleAuth()
        }
    }

    private fun handleAuth() {
        // Launched in viewModelScope, not inside loginJob, so cancelling loginJob right after this
        // call does not stop the post-login handling.
        viewModelScope.launch {
            delay(200)
            handleAppActionDataUseCase(postLoginAction, screenName).handleResponse(
                onSuccess = {
                    events.setValue(UiAction.Skip)
                },
                onError = {
                    when(it) {
                        is NotEnoughSpaceException -> events.setValue(UiAction.Confirm)

                        is APlusContainsException -> events.setValue(
                            if (dialogArguments.openedFromScreen != ScreenName.APlus) {
                                // APlusContainsException from any screen other than APlus opens
                                // the APlus page; if the dialog came from APlus itself, it closes
                                // instead.
                                UiAction.OpenAPlusPage

                            } else {
                                UiAction.Close
                            }
                        )

                        else -> events.setValue(UiAction.Refresh)
                    }
                },
                onApiError = {
                    val userMessage = it.error?.userMessage
                    if (it.error.isUserError && !userMessage.isNullOrBlank()) {
                        events.setValue(UiAction.PurchaseNotAvailable(userMessage))
                        // Returns true only for a user error with a non-blank message, after
                        // showing that message; every other API error returns false to
                        // handleResponse.
                        return@handleResponse true
                    }
                    return@handleResponse false
                },
                onNotAuthorized = {
                    events.setValue(UiAction.Dismiss)
                    return@handleResponse true
                },
            )
        }
    }
}
