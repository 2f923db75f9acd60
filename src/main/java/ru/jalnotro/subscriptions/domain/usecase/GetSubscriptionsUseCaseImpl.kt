package ru.jalnotro.subscriptions.domain.usecase

import app.subscriptions.mapping.toSubscriptionData
import subscription.registry.ApiRegistry
import ru.jalnotro.core.domain.SafeLauncher
import ru.jalnotro.core.domain.entity.subscription.SubscriptionData
import ru.jalnotro.core.domain.entity.subscription.SubscriptionDataType
import ru.jalnotro.network.domain.SafeLauncherImpl
import usecases.GetSubscriptionsUseCase

class GetSubscriptionsUseCaseImpl(
    safeLauncher: SafeLauncherImpl,
    private val apiFactory: ApiRegistry,
) : GetSubscriptionsUseCase {

    private val safeLauncher: SafeLauncher = safeLauncher

    override suspend fun getSubscriptions(): Result<List<SubscriptionData>> {
        return safeLauncher.runSuspendCatching {
            // Only the Subscription API is asked. Responses that toSubscriptionData maps to null
            // are dropped, so the list can be shorter than the response or empty.
            apiFactory
                .getApi(SubscriptionDataType.Subscription)
                .getUserSubscriptions()
                .mapNotNull { subscriptionResponse ->
                    subscriptionResponse.toSubscriptionData()
                }
        }
    }
}
