package ru.jalnotro.subscriptions.domain.usecase

import subscription.registry.ApiRegistry
import ru.jalnotro.core.domain.SafeLauncher
import ru.jalnotro.core.domain.entity.subscription.SubscriptionDataType
import ru.jalnotro.core.domain.entity.subscription.SubscriptionStatus
import ru.jalnotro.network.domain.SafeLauncherImpl
import usecases.ChangeSubscriptionStatusUseCase

internal class ChangeSubscriptionStatusUseCaseImpl(
    safeLauncher: SafeLauncherImpl,
    private val apiFactory: ApiRegistry,
) : ChangeSubscriptionStatusUseCase {

    private val safeLauncher: SafeLauncher = safeLauncher

    /**
     * The status parameter is typed as Disabled, so callers can only request that status. The API
     * is picked per call from type.
     */
    override suspend fun changeStatus(
        orderId: String,
        subscriptionId: String,
        disabled: SubscriptionStatus.Disabled,
        type: SubscriptionDataType,
    ): Result<Unit> {
        return safeLauncher.runSuspendCatching {
            apiFactory
                .getApi(type)
                .changeStatus(orderId, subscriptionId, disabled)
        }
    }
}
