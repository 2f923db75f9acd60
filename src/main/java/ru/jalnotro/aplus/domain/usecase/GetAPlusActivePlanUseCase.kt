package ru.jalnotro.aplus.domain.usecase

import api.APlusApplicationsApi
import app.data.response.APlusContentResponse
import app.mapper.toCover
import aplus.APlusActivePlan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.jalnotro.auth.common.domain.usecase.GetUserUseCaseImpl
import ru.jalnotro.core.data.entity.SubscriptionBillingCycleResponse
import ru.jalnotro.core.domain.entity.aplus.APlusSubscriptionStatus
import ru.jalnotro.core.domain.entity.subscription.BillingCycle
import ru.jalnotro.core.domain.entity.subscription.SubscriptionData
import ru.jalnotro.core.domain.entity.subscription.SubscriptionDataType
import ru.jalnotro.core.domain.entity.subscription.SubscriptionStatus
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.subscriptions.domain.usecase.GetSubscriptionsUseCaseImpl

class GetAPlusActivePlanUseCase(
    private val api: APlusApplicationsApi,
    private val safeLauncher: SafeLauncherImpl,
    private val getUserUseCase: GetUserUseCaseImpl,
    private val getSubscriptionsUseCase: GetSubscriptionsUseCaseImpl,
) {

    /**
     * The offered plans, each with the signed-in user's standing on it (their A+ order for the
     * plan, if any); signed out, every plan is NOT_SUBSCRIBED with its trial open. Fails with the
     * request's error.
     */
    operator fun invoke(): Flow<List<APlusActivePlan>> = flow {
        val plans = safeLauncher.runSuspendCatching { api.getAPlusPlans() }.getOrThrow()
        val subscriptions = if (getUserUseCase.getUser() == null) emptyList()
        else getSubscriptionsUseCase.getSubscriptions().getOrThrow().filter { it.type == SubscriptionDataType.APlus }
        emit(plans.map { plan -> plan.toActivePlan(subscriptions.firstOrNull { it.subscriptionId == plan.id }) })
    }
}

/** A plan the user has had an order for has its trial used. */
private fun APlusContentResponse.toActivePlan(subscription: SubscriptionData?) = APlusActivePlan(
    id = id,
    subscriptionId = id,
    orderId = subscription?.orderId ?: "",
    subscriptionName = name,
    banner = cover?.toCover(),
    price = price,
    currency = subscription?.currency ?: "₽",
    billingCycle = when (billingCycle) {
        SubscriptionBillingCycleResponse.DAY -> BillingCycle.Day(billingCycleLength)
        SubscriptionBillingCycleResponse.WEEK -> BillingCycle.Week(billingCycleLength)
        SubscriptionBillingCycleResponse.MONTH -> BillingCycle.Month(billingCycleLength)
        else -> null
    },
    trialDays = trialPeriodDays,
    isTrialUsed = subscription != null,
    advantages = advantages,
    subscriptionStatus = when (subscription?.status) {
        SubscriptionStatus.Active -> APlusSubscriptionStatus.SUBSCRIBED
        SubscriptionStatus.Suspended -> APlusSubscriptionStatus.SUSPENDED
        else -> APlusSubscriptionStatus.NOT_SUBSCRIBED
    },
)
