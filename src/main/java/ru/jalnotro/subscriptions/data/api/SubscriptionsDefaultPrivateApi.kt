/*
 * Declares the Retrofit calls for ordinary subscriptions, matching the A+ interface except that
 * single-item paths use the subscriptions segment instead of aplus_plans. All three calls override
 * SubscriptionApi.
 */
package ru.jalnotro.subscriptions.data.api

import androidx.annotation.Keep
import app.subscriptions.dto.SubscriptionResponse
import app.subscriptions.dto.SubscriptionStatusRequest
import app.subscriptions2.SubscriptionApi
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

@Keep
interface SubscriptionsDefaultPrivateApi : SubscriptionApi {
    @GET("/api/mobile/v1/orders/{orderId}/subscriptions/{subscriptionId}")
    override suspend fun getSubscription(
        @Path("orderId") orderId: String,
        @Path("subscriptionId") subscriptionId: String
    ): SubscriptionResponse

    @PUT("/api/mobile/v1/orders/{orderId}/subscriptions/{subscriptionId}/status")
    override suspend fun changeStatus(
        @Path("orderId") orderId: String,
        @Path("subscriptionId") subscriptionId: String,
        @Body status: SubscriptionStatusRequest
    )

    /**
     * The list call is the same v2 endpoint for both interfaces.
     */
    @GET("/api/mobile/v2/orders/subscriptions")
    override suspend fun getUserSubscriptions(): List<SubscriptionResponse>
}
