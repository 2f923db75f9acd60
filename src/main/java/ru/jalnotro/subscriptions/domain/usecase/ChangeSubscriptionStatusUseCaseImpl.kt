/*
 * Sends a status change for one subscription: it picks the API for the subscription type from the
 * registry, maps the domain status to its remote value and issues the PUT. All of this runs inside
 * safeLauncher.runSuspendCatching, and the caller gets that call's result.
 */
package ru.jalnotro.subscriptions.domain.usecase

import app.subscriptions.dto.SubscriptionStatusRequest
import subscription.registry.ApiRegistry
import ru.jalnotro.core.domain.entity.subscription.SubscriptionDataType
import ru.jalnotro.core.domain.entity.subscription.SubscriptionStatus
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.subscriptions.data.entity.SubscriptionStatusRemote

class ChangeSubscriptionStatusUseCaseImpl(
    private val safeLauncher: SafeLauncherImpl,
    private val apiFactory: ApiRegistry
) {
    suspend operator fun invoke(
        orderId: String,
        subscriptionId: String,
        status: SubscriptionStatus,
        type: SubscriptionDataType
    ) = safeLauncher.runSuspendCatching {
        val apiInterface = apiFactory.getApi(type)
        // As an expression with no else branch, this when must cover every SubscriptionStatus
        // case, so a new status won't compile until it is mapped here.
        val backendStatus = when(status) {
            SubscriptionStatus.Active -> SubscriptionStatusRemote.ACTIVE
            SubscriptionStatus.Cancelled -> SubscriptionStatusRemote.CANCELLED
            SubscriptionStatus.Disabled -> SubscriptionStatusRemote.DISABLED
            SubscriptionStatus.Suspended -> SubscriptionStatusRemote.SUSPENDED
        }
        apiInterface.changeStatus(
            orderId = orderId,
            subscriptionId = subscriptionId,
            status = SubscriptionStatusRequest(backendStatus)
        )
    }

    /**
     * Named alias of invoke, with orderType passed as type.
     */
    suspend fun changeStatus(
        orderId: String,
        subscriptionId: String,
        status: SubscriptionStatus,
        orderType: SubscriptionDataType
    ) = invoke(orderId, subscriptionId, status, orderType)
}
