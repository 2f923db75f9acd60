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
 * Mirrors SubscriptionsDefaultPrivateApi; only the aplus_plans path segment differs, so both can
 * stand in for SubscriptionApi.
 */
@Keep
interface SubscriptionsAPlusPrivateApi : SubscriptionApi {
    @f_2("/api/mobile/v1/orders/{orderId}/aplus_plans/{subscriptionId}")
    override suspend fun getSubscription(
        @s_2("orderId") orderId: String,
        @s_2("subscriptionId") subscriptionId: String
    ): SubscriptionResponse

    @n_2("/api/mobile/v1/orders/{orderId}/aplus_plans/{subscriptionId}/status")
    override suspend fun changeStatus(
        @s_2("orderId") orderId: String,
        @s_2("subscriptionId") subscriptionId: String,
        @a_2 status: SubscriptionStatusRequest
    )

    /**
     * This path is the same v2 one as in the default API, unlike the per-subscription v1 calls.
     */
    @f_2("/api/mobile/v2/orders/subscriptions")
    override suspend fun getUserSubscriptions(): List<SubscriptionResponse>
}
