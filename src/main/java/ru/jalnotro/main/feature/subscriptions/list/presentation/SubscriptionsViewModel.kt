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
import ru.jalnotro.storage.domain.usecase.SubscriptionsDataStoreHolder
import ru.jalnotro.subscriptions.domain.usecase.GetSubscriptionsUseCaseImpl
import ru.jalnotro.user.domain.usecase.UserInfoFlowImpl
import ru.jalnotro.views.presentation.entity.LoadingError
import ru.jalnotro.views.presentation.entity.NoInternetError
import ru.jalnotro.views.presentation.entity.WarningContent
import app.collection.ShimmerLayoutSpec
import subscriptionsdomain.GetSubscriptionsUseCase
import subscriptionsmapper.appIcon
import subscriptionsmapper.appName
import app.subscription.ui.SubscriptionAction
import app.subscription.ui.SubscriptionAdapterData
import app.subscription.ui.SubscriptionIssueStyle
import app.subscription.ui.SubscriptionItemStyle
import app.subscription.ui.SubscriptionStatus2
import app.subscription.ui.SubscriptionsUiState
import userdomain.UserInfoUseCase

class SubscriptionsViewModel(
    private val getSubscriptionsInvalidateTimestampFlowUseCase: SubscriptionsDataStoreHolder,
    getSubscriptionsUseCase: GetSubscriptionsUseCaseImpl,
    getCurrentUserInfoUseCase: UserInfoFlowImpl,
) : ViewModel() {

    private val getSubscriptionsUseCase: GetSubscriptionsUseCase = getSubscriptionsUseCase

    private val getCurrentUserInfoUseCase: UserInfoUseCase = getCurrentUserInfoUseCase

    private var lastLoadTimestamp = 0L

    private val uiState = MutableStateFlow(SubscriptionsUiState())
    val uiStateFlow = uiState.asStateFlow()

    private val eventChannel: ChannelFlowHolder<SubscriptionAction> = ChannelFlowHolder()
    val events = eventChannel.asFlow()

    private var subscriptions: List<SubscriptionData>? = null

    init {
        viewModelScope.launch {
            getSubscriptionsInvalidateTimestampFlowUseCase().collect { invalidateTimestamp ->
                if (invalidateTimestamp >= lastLoadTimestamp) {
                    loadSubscriptions()
                }
            }
        }
        viewModelScope.launch {
            getCurrentUserInfoUseCase.userInfoFlow().collect { user ->
                val isAuthorized = user is Resource.Loading || user.data != null
                if (!isAuthorized) {
                    eventChannel.setValue(SubscriptionAction.Back)
                }
            }
        }
    }

    private var loadJob: Job? = null

    private fun loadSubscriptions() {
        // Cancelling the previous load keeps an older, slower request from overwriting the state
        // of a newer one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            uiState.update {
                // Three shimmer placeholders with fixed distinct ids stand in for content, and
                // swipe refresh is off so no second load starts during this one.
                SubscriptionsUiState(
                    content = listOf(
                        ShimmerItem(
                            ShimmerLayoutSpec.Subscription,
                            "1",
                        ), ShimmerItem(
                            ShimmerLayoutSpec.Subscription,
                            "2",
                        ), ShimmerItem(
                            ShimmerLayoutSpec.Subscription,
                            "3",
                        )
                    ),
                    isEnabledSwipeRefresh = false
                )
            }
            val result = getSubscriptionsUseCase.getSubscriptions()
            result.handleResponse(
                doOnSuccess = {
                    lastLoadTimestamp = System.currentTimeMillis()
                    subscriptions = it
                    if (it.isNotEmpty()) {
                        // An empty list shows NoSubscriptionsMessage instead of headers or items.
                        processSubscriptions()
                    } else {
                        uiState.update {
                            SubscriptionsUiState(
                                error = NoSubscriptionsMessage
                            )
                        }
                    }
                },
                doOnServerError = {
                    showWarning(LoadingError)
                },
                doOnNoNetworkError = {
                    showWarning(NoInternetError)
                    true
                },
                doOnNotAuthorizedError = {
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
        val processedSubscriptions = arrayListOf<AdapterItem>()
        var previousSubscription: SubscriptionData? = null
        subscriptions?.forEach { subscription ->
            val shouldAddHeader = !previousSubscription?.status.isIdenticalStatuses(subscription.status)
            // Each subscription is added one step late, once the next status shows whether it
            // closes its group. For statuses Active, Cancelled, Suspended the result is: header,
            // Active, Cancelled (footer), header, Suspended (footer).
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
                        SubscriptionStatus.Cancelled, SubscriptionStatus.Active -> SubscriptionHeaderItem(
                            status = SubscriptionStatus2.ActiveStatus,
                            issueStyle = SubscriptionIssueStyle.TertiaryIssueStyle
                        )
                        SubscriptionStatus.Disabled -> SubscriptionHeaderItem(
                            status = SubscriptionStatus2.ExpiredStatus,
                            issueStyle = SubscriptionIssueStyle.TertiaryIssueStyle
                        )
                        SubscriptionStatus.Suspended -> SubscriptionHeaderItem(
                            status = SubscriptionStatus2.SuspendedStatus,
                            issueStyle = SubscriptionIssueStyle.WarningIssueStyle
                        )
                    }
                )
            }
            previousSubscription = subscription
        }
        // The last subscription always ends its group, so it is always a footer.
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

    private fun SubscriptionStatus?.isIdenticalStatuses(other: SubscriptionStatus) = when (this) {
        SubscriptionStatus.Cancelled, SubscriptionStatus.Active ->
            other == SubscriptionStatus.Active || other == SubscriptionStatus.Cancelled
        // Disabled and Suspended only group with their own status, so each gets its own header.
        SubscriptionStatus.Disabled, SubscriptionStatus.Suspended -> this == other
        null -> false
    }

    private fun SubscriptionData.toAdapterItem(isFooter: Boolean) = SubscriptionItem(
        SubscriptionAdapterData(
            id = orderId,
            appName = appName,
            icon = appIcon,
            subscriptionName = name,
            cycle = billingCycleType,
            price = amount,
            status = status,
            paymentDate = nextPaymentDate,
            currency = currency,
            isTest = isTest
        ),
        when (status) {
            SubscriptionStatus.Active, SubscriptionStatus.Disabled -> SubscriptionItemStyle.DefaultItemStyle
            SubscriptionStatus.Cancelled -> SubscriptionItemStyle.NegativeItemStyle
            // Only Suspended items change style by position: a footer style at the end of the
            // group and a background style elsewhere.
            SubscriptionStatus.Suspended ->
                if (isFooter) SubscriptionItemStyle.FooterStyle else SubscriptionItemStyle.ItemBackgroundStyle
        }
    )

}
