/*
 * Wraps a single-subscription lookup in a cold Flow. For the Subscription type, it asks
 * ApiRegistry for that type's API, fetches one subscription by order id and subscription id, maps
 * it, and emits one Result. Nothing runs until the flow is collected, and each collection repeats
 * the request.
 */
package ru.jalnotro.subscriptions.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.subscriptions.mapping.toSubscriptionData
import subscription.registry.ApiRegistry
import ru.jalnotro.core.domain.SafeLauncher
import ru.jalnotro.core.domain.entity.subscription.SubscriptionData
import ru.jalnotro.core.domain.entity.subscription.SubscriptionDataType
import ru.jalnotro.network.domain.SafeLauncherImpl
import usecases.GetSubscriptionUseCase

internal class GetSubscriptionUseCaseImpl(
    safeLauncher: SafeLauncherImpl,
    private val apiFactory: ApiRegistry,
) : GetSubscriptionUseCase {

    private val safeLauncher: SafeLauncher = safeLauncher

    override fun getSubscription(
        orderId: String,
        subscriptionId: String,
        type: SubscriptionDataType,
    ): Flow<Result<SubscriptionData?>> {
        return flow {
            // Any other type gives a flow that completes without emitting, so collectors receive
            // no value rather than a null Result.
            when (type) {
                SubscriptionDataType.Subscription -> emit(
                    safeLauncher.runSuspendCatching {
                        val subscriptionInfo =
                            apiFactory
                                .getApi(SubscriptionDataType.Subscription)
                                .getSubscription(orderId, subscriptionId)
                        // The mapped value, possibly null, becomes the success value.
                        subscriptionInfo.toSubscriptionData()
                    }
                )

                else -> Unit
            }
        }
    }
}
