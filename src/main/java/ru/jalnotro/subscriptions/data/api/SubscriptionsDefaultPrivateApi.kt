package ru.jalnotro.subscriptions.data.api

import androidx.annotation.Keep
import app.subscriptions.dto.SubscriptionResponse
import app.subscriptions.dto.SubscriptionStatusRequest
import app.subscriptions2.SubscriptionApi
import kk.a_2
import kk.f_2
import kk.n_2
import kk.s_2

/**
 * Mirrors SubscriptionsAPlusPrivateApi; only the subscriptions path segment differs, so callers
 * choose between them through SubscriptionApi.
 */
@Keep
interface SubscriptionsDefaultPrivateApi : SubscriptionApi {
    @f_2("/api/mobile/v1/orders/{orderId}/subscriptions/{subscriptionId}")
    override suspend fun getSubscription(
        @s_2("orderId") orderId: String,
        @s_2("subscriptionId") subscriptionId: String
    ): SubscriptionResponse

    @n_2("/api/mobile/v1/orders/{orderId}/subscriptions/{subscriptionId}/status")
    override suspend fun changeStatus(
        @s_2("orderId") orderId: String,
        @s_2("subscriptionId") subscriptionId: String,
        @a_2 status: SubscriptionStatusRequest
    )

    /**
     * This path is the same v2 one as in the A-plus API, so the list request does not depend on
     * which interface is used.
     */
    @f_2("/api/mobile/v2/orders/subscriptions")
    override suspend fun getUserSubscriptions(): List<SubscriptionResponse>
}
