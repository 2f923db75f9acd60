/*
 * Drives a subscriptions list screen: it loads the user's subscriptions, turns them into adapter
 * rows, and exposes the result as a state flow alongside a one-off navigation event flow. The init
 * block starts two collectors. One reloads whenever an invalidation timestamp is at least the time
 * of the last successful load. The other sends a Back action when user info is neither loading nor
 * carrying data. Each load replaces the whole UI state three times at most: first with shimmer
 * placeholders, then with grouped rows, an empty-list message or a warning.
 */
package ru.jalnotro.main.feature.subscriptions.list.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.model4.Resource
import ru.jalnotro.core.domain.entity.subscription.SubscriptionData
import ru.jalnotro.core.domain.entity.subscription.SubscriptionStatus
import ru.jalnotro.core.domain.handleResponse
import app.callbacks3.AdapterItem
import ru.jalnotro.main.common.presentation.adapter.ShimmerItem
import ru.jalnotro.main.feature.subscriptions.list.presentation.adapter.SubscriptionHeaderItem
import ru.jalnotro.main.feature.subscriptions.list.presentation.adapter.SubscriptionItem
import ru.jalnotro.main.feature.subscriptions.list.presentation.entity.NoSubscriptionsMessage
import ru.jalnotro.storage.domain.usecase.SubscriptionsStateUseCase
import ru.jalnotro.subscriptions.domain.usecase.GetSubscriptionsUseCaseImpl
import ru.jalnotro.user.domain.usecase.UserInfoFlowImpl
import ru.jalnotro.views.presentation.entity.LoadingError
import ru.jalnotro.views.presentation.entity.NoInternetError
import ru.jalnotro.views.presentation.entity.WarningContent
import app.collection.ShimmerLayoutSpec
import usecases.GetSubscriptionsUseCase
import app.subscription.mapper.appIcon
import app.subscription.mapper.appName
import app.subscription.ui.SubscriptionAction
import app.subscription.ui.SubscriptionAdapterData
import app.subscription.ui.SubscriptionIssueStyle
import app.subscription.ui.SubscriptionItemStyle
import app.subscription.ui.SubscriptionStatus2
import app.subscription.ui.SubscriptionsUiState
import userusecase.UserInfoUseCase

/**
 * Each UI state is built fresh rather than copied, so fields not named fall back to the defaults
 * of SubscriptionsUiState.
 */
class SubscriptionsViewModel(
    private val getSubscriptionsInvalidateTimestampFlowUseCase: SubscriptionsStateUseCase,
    getSubscriptionsUseCase: GetSubscriptionsUseCaseImpl,
    getCurrentUserInfoUseCase: UserInfoFlowImpl,
) : ViewModel() {

    /**
     * The concrete use case is held through its interface type, so only the interface methods are
     * used below.
     */
    private val getSubscriptionsUseCase: GetSubscriptionsUseCase = getSubscriptionsUseCase

    private val getCurrentUserInfoUseCase: UserInfoUseCase = getCurrentUserInfoUseCase

    /**
     * Stays 0 until the first successful load, so the first invalidation value that is zero or
     * more triggers a load.
     */
    private var lastLoadTimestamp = 0L

    private val uiState = MutableStateFlow(SubscriptionsUiState())
    val uiStateFlow = uiState.asStateFlow()

    val eventChannel: ChannelFlowHolder<SubscriptionAction> = ChannelFlowHolder()
    val events = eventChannel.asFlow()

    /**
     * Holds the list from the last successful load. It is read by processSubscriptions and can
     * only be replaced from inside this class.
     */
    var subscriptions: List<SubscriptionData>? = null
        private set

    init {
        viewModelScope.launch {
            getSubscriptionsInvalidateTimestampFlowUseCase().collect { invalidateTimestamp ->
                if (invalidateTimestamp >= lastLoadTimestamp) {
                    loadSubscriptions()
                }
            }
        }
        viewModelScope.launch {
            getCurrentUserInfoUseCase().collect { user ->
                val isAuthorized = user is Resource.Loading<*> || user.data != null
                if (!isAuthorized) {
                    eventChannel.setValue(SubscriptionAction.Back)
                }
            }
        }
    }

    private var loadJob: Job? = null

    fun loadSubscriptions() {
        // Cancelling the previous job means only the newest request can write results into
        // uiState.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            uiState.update {
                // Three placeholder rows with ids "1", "2" and "3" are shown, and swipe refresh
                // stays off until the load settles.
                SubscriptionsUiState(
                    content = listOf(
                        ShimmerItem(
                            ShimmerLayoutSpec.ShimmerSubscription.instance,
                            "1",
                        ), ShimmerItem(
                            ShimmerLayoutSpec.ShimmerSubscription.instance,
                            "2",
                        ), ShimmerItem(
                            ShimmerLayoutSpec.ShimmerSubscription.instance,
                            "3",
                        )
                    ),
                    isEnabledSwipeRefresh = false
                )
            }
            val result = getSubscriptionsUseCase.getSubscriptions()
            result.handleResponse(
                onSuccess = {
                    lastLoadTimestamp = System.currentTimeMillis()
                    subscriptions = it
                    if (it.isNotEmpty()) {
                        processSubscriptions()
                    } else {
                        uiState.update {
                            // An empty list is shown through this direct state rather than
                            // showWarning, with swipe refresh left at its default.
                            SubscriptionsUiState(
                                error = NoSubscriptionsMessage
                            )
                        }
                    }
                },
                onError = {
                    showWarning(LoadingError)
                },
                onNoNetwork = {
                    showWarning(NoInternetError)
                    true
                },
                onNotAuthorized = {
                    eventChannel.setValue(SubscriptionAction.Back)
                    true
                },
            )
        }
    }

    private fun showWarning(warningContent: WarningContent) {
        uiState.update {
            SubscriptionsUiState(
                error = warningContent,
                isEnabledSwipeRefresh = warningContent == NoSubscriptionsMessage
            )
        }
    }

    // Groups consecutive subscriptions by status, putting a header before each group
    private fun processSubscriptions() {
        // Each subscription is added one step late, once the next status is known and its isFooter
        // flag can be decided. For Active, Cancelled, Suspended, Suspended the rows are: Active
        // header, Active, Cancelled (footer), PayIssue header, Suspended, Suspended (footer).
        // Active and Cancelled share a group.
        val processedSubscriptions = arrayListOf<AdapterItem>()
        var previousSubscription: SubscriptionData? = null
        subscriptions?.forEach { subscription ->
            val shouldAddHeader = !previousSubscription?.status.isIdenticalStatuses(subscription.status)
            previousSubscription?.let {
                processedSubscriptions.add(
                    it.toAdapterItem(
                        isFooter = shouldAddHeader
                    )
                )
            }
            if (shouldAddHeader) {
                processedSubscriptions.add(
                    when (subscription.status) {
                        SubscriptionStatus.Cancelled, SubscriptionStatus.Active -> SubscriptionHeaderItem(SubscriptionStatus2.ActiveStatus.INSTANCE, SubscriptionIssueStyle.TertiaryIssueStyle.INSTANCE)
                        SubscriptionStatus.Disabled -> SubscriptionHeaderItem(SubscriptionStatus2.ExpiredStatus.INSTANCE, SubscriptionIssueStyle.TertiaryIssueStyle.INSTANCE)
                        SubscriptionStatus.Suspended -> SubscriptionHeaderItem(SubscriptionStatus2.PayIssueStatus.INSTANCE, SubscriptionIssueStyle.NegativeIssueStyle.INSTANCE)
                    }
                )
            }
            previousSubscription = subscription
        }
        // The last subscription is always closed as a footer, because no later item exists to
        // decide it.
        previousSubscription?.let {
            processedSubscriptions.add(
                it.toAdapterItem(isFooter = true)
            )
        }
        uiState.update {
            SubscriptionsUiState(
                content = processedSubscriptions
            )
        }
    }

    /**
     * A null receiver, meaning no previous item, returns false, so the first subscription always
     * gets a header. Active and Cancelled match each other in either order, while Disabled and
     * Suspended match only themselves.
     */
    private fun SubscriptionStatus?.isIdenticalStatuses(other: SubscriptionStatus) = when (this) {
        SubscriptionStatus.Cancelled, SubscriptionStatus.Active ->
            other == SubscriptionStatus.Active || other == SubscriptionStatus.Cancelled
        SubscriptionStatus.Disabled, SubscriptionStatus.Suspended -> this == other
        null -> false
    }

    private fun SubscriptionData.toAdapterItem(isFooter: Boolean) = SubscriptionItem(
        SubscriptionAdapterData(
            id = orderId,
            appName = appName(),
            iconUrl = appIcon(),
            subscriptionName = name,
            cycle = billingCycleType,
            price = amount,
            status = status,
            paymentDate = nextPaymentDate,
            currency = currency,
            isTest = isTest
        ),
        when (status) {
            // isFooter changes the style only for Suspended rows, where the last row of a group
            // gets FooterStyle and the other rows get ItemBackgroundStyle.
            SubscriptionStatus.Active, SubscriptionStatus.Disabled -> SubscriptionItemStyle.DefaultItemStyle.INSTANCE
            SubscriptionStatus.Cancelled -> SubscriptionItemStyle.NegativeItemStyle.INSTANCE
            SubscriptionStatus.Suspended ->
                if (isFooter) SubscriptionItemStyle.FooterStyle.INSTANCE else SubscriptionItemStyle.ItemBackgroundStyle.INSTANCE
        }
    )

}
