/*
 * Binds the shared SubscriptionSessionApi session call to a Retrofit POST on the A+ plan restore
 * path, so callers holding that interface can restore this plan type.
 */
package ru.jalnotro.purchase.data.api

import androidx.annotation.Keep
import app.session2.SubscriptionSessionApi
import retrofit2.http.POST
import retrofit2.http.Path
import purchase.network.CreateSessionResponse

// Restore endpoint for A+ plan subscriptions.
@Keep
interface PaymentAPlusSubscriptionPrivateApi : SubscriptionSessionApi {

    /**
     * Both ids fill URL path segments, and no request body is declared.
     */
    @POST("/api/mobile/v1/orders/{order_id}/aplus_plans/{subscription_id}/restore")
    override suspend fun createSessionSuspendSubscription(
        @Path("order_id") orderId: String,
        @Path("subscription_id") subscriptionId: String,
    ): CreateSessionResponse
}
