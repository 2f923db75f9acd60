/*
 * Declares the Retrofit calls for A+ plans: read one plan of an order, set its status and list the
 * user's subscriptions. Each overrides SubscriptionApi, so callers can work through that one
 * shared type.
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
interface SubscriptionsAPlusPrivateApi : SubscriptionApi {
    /**
     * Both path segments are filled in from the arguments.
     */
    @GET("/api/mobile/v1/orders/{orderId}/aplus_plans/{subscriptionId}")
    override suspend fun getSubscription(
        @Path("orderId") orderId: String,
        @Path("subscriptionId") subscriptionId: String
    ): SubscriptionResponse

    /**
     * The call returns Unit, so a failed status change shows only as a thrown error.
     */
    @PUT("/api/mobile/v1/orders/{orderId}/aplus_plans/{subscriptionId}/status")
    override suspend fun changeStatus(
        @Path("orderId") orderId: String,
        @Path("subscriptionId") subscriptionId: String,
        @Body status: SubscriptionStatusRequest
    )

    /**
     * This is the same v2 list endpoint that the default interface uses.
     */
    @GET("/api/mobile/v2/orders/subscriptions")
    override suspend fun getUserSubscriptions(): List<SubscriptionResponse>
}
