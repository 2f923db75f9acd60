/*
 * Builds and publishes the UI state of the subscription-complete screen. The state starts from the
 * fragment arguments with no profile. It is then rebuilt from those same arguments each time the
 * current-user flow emits, which fills in the profile id. The initial value and every rebuild all
 * go through the one createState mapping, so the title and button choices stay consistent.
 * Collection runs in viewModelScope, so updates stop when the view model is cleared.
 */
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
import app.message.status.EmptyMessage
import app.message.status.MessageStatus
import app.message.status.SubscriptionCompleteUiState
import app.message.status.SubscriptionStatus2
import app.model3.UserProfile

internal class SubscriptionCompleteViewModel(
    val initialDataUseCase: FragmentArgsHolder<SubscriptionCompleteArguments>,
    val currentUserUseCaseState: GetCurrentUserStateUseCase,
) : ViewModel() {

    /**
     * Seeded with a null profile so the screen has a complete state before the user flow first
     * emits; profileId stays null until then.
     */
    private val uiState = MutableStateFlow(createState(initialDataUseCase.getArguments(), null))

    val state = uiState.asStateFlow()

    val events = ChannelFlowHolder<EmptyMessage>().asFlow()

    init {
        viewModelScope.launch {
            // Each emission replaces the whole state, so a null data value sets profileId back to
            // null rather than keeping an earlier id.
            currentUserUseCaseState.getCurrentUserState().collect {
                uiState.value = createState(initialDataUseCase.getArguments(), it.data)
            }
        }
    }

    private companion object {

        /**
         * A pure mapping from the action to the title and button. For example, STAY gives
         * SubscriptionStayActive with ThanksStayWithUs, while SUCCESS, CONTINUE and NEW all share
         * the Fine button.
         */
        fun createState(
            arguments: SubscriptionCompleteArguments,
            userProfile: UserProfile?,
        ): SubscriptionCompleteUiState {
            return SubscriptionCompleteUiState(
                title = when (arguments.action) {
                    CompleteActionArgument.SUCCESS -> SubscriptionStatus2.PaySuccess.INSTANCE
                    CompleteActionArgument.STAY -> SubscriptionStatus2.SubscriptionStayActive.INSTANCE
                    CompleteActionArgument.CANCELLED -> SubscriptionStatus2.SubscriptionCancelled.INSTANCE
                    CompleteActionArgument.CONTINUE -> SubscriptionStatus2.ContinueSubscription.INSTANCE
                    CompleteActionArgument.NEW -> SubscriptionStatus2.NewSubscriptionSuccess.INSTANCE
                },
                profileId = userProfile?.userId,
                iconUrl = arguments.iconUrl,
                subscriptionName = arguments.subscriptionName,
                appName = arguments.appName,
                button = when (arguments.action) {
                    CompleteActionArgument.SUCCESS -> MessageStatus.Fine.INSTANCE
                    CompleteActionArgument.STAY -> MessageStatus.ThanksStayWithUs.INSTANCE
                    CompleteActionArgument.CANCELLED -> MessageStatus.Comeback.INSTANCE
                    CompleteActionArgument.CONTINUE -> MessageStatus.Fine.INSTANCE
                    CompleteActionArgument.NEW -> MessageStatus.Fine.INSTANCE
                },
            )
        }

    }

}
