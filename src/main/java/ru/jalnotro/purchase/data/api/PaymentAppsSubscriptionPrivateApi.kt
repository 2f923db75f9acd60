/*
 * Binds the shared SubscriptionSessionApi session call to a Retrofit POST on the app-subscription
 * restore path, which differs from the A+ plan one only in its subscriptions segment.
 */
package ru.jalnotro.purchase.data.api

import androidx.annotation.Keep
import app.session2.SubscriptionSessionApi
import retrofit2.http.POST
import retrofit2.http.Path
import purchase.network.CreateSessionResponse

// Restore endpoint for app subscriptions.
@Keep
interface PaymentAppsSubscriptionPrivateApi : SubscriptionSessionApi {

    /**
     * The order and subscription ids are substituted into the path.
     */
    @POST("/api/mobile/v1/orders/{order_id}/subscriptions/{subscription_id}/restore")
    override suspend fun createSessionSuspendSubscription(
        @Path("order_id") orderId: String,
        @Path("subscription_id") subscriptionId: String,
    ): CreateSessionResponse
}
