package ru.jalnotro.main.feature.subscriptions.flow.complete

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.price.ChannelFlowHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.jalnotro.auth.common.domain.usecase.GetCurrentUserStateUseCase
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.feature.subscriptions.flow.complete.entity.CompleteActionArgument
import ru.jalnotro.main.feature.subscriptions.flow.complete.entity.SubscriptionCompleteArguments
import subscriptioncomplete.CompleteTitle
import app.message.status.MessageStatus
import app.message.status.SubscriptionCompleteUiState
import app.model3.UserProfile2 as UserProfile

/**
 * Builds the completion screen state from fragment arguments plus the current user, and rebuilds
 * it each time the user state emits.
 */
class SubscriptionCompleteViewModel(
    val initialDataUseCase: FragmentArgsHolder<SubscriptionCompleteArguments>,
    val currentUserUseCaseState: GetCurrentUserStateUseCase,
) : ViewModel() {

    /**
     * Starts without a user profile, so userId is null until the first user state arrives.
     */
    private val uiState = MutableStateFlow(createState(initialDataUseCase.arguments, null))

    val state = uiState.asStateFlow()

    val events = ChannelFlowHolder<SubscriptionCompleteUiEvent>().asFlow()

    init {
        // Collection lives in viewModelScope and stops when the view model is cleared. Each
        // emission rebuilds the whole state from the same arguments.
        viewModelScope.launch {
            currentUserUseCaseState.currentUserState.collect {
                uiState.value = createState(initialDataUseCase.arguments, it.data)
            }
        }
    }

    private companion object {

        /**
         * The action alone picks both title and message status, and the other fields are copied as
         * they are. Neither `when` has an else branch, so a new CompleteActionArgument value will
         * not compile until it is mapped here.
         */
        fun createState(
            arguments: SubscriptionCompleteArguments,
            userProfile: UserProfile?,
        ): SubscriptionCompleteUiState {
            return SubscriptionCompleteUiState(
                title = when (arguments.action) {
                    CompleteActionArgument.SUCCESS -> CompleteTitle.PaySuccess
                    CompleteActionArgument.STAY -> CompleteTitle.SubscriptionStayActive
                    CompleteActionArgument.CANCELLED -> CompleteTitle.SubscriptionCancelled
                    CompleteActionArgument.CONTINUE -> CompleteTitle.ContinueSubscription
                    CompleteActionArgument.NEW -> CompleteTitle.NewSubscriptionSuccess
                },
                userId = userProfile?.userId,
                iconUrl = arguments.iconUrl,
                subscriptionName = arguments.subscriptionName,
                appName = arguments.appName,
                messageStatus = when (arguments.action) {
                    CompleteActionArgument.SUCCESS -> MessageStatus.Fine
                    CompleteActionArgument.STAY -> MessageStatus.ThanksStayWithUs
                    CompleteActionArgument.CANCELLED -> MessageStatus.Comeback
                    CompleteActionArgument.CONTINUE -> MessageStatus.Fine
                    CompleteActionArgument.NEW -> MessageStatus.Fine
                },
            )
        }

    }

}
