package ru.jalnotro.purchase.data.api

import androidx.annotation.Keep
import app.session2.SubscriptionSessionApi
import kk.o
import kk.s
import purchase.network.CreateSessionResponse

// Restore endpoint for A+ plan subscriptions.
@Keep
interface PaymentAPlusSubscriptionPrivateApi : SubscriptionSessionApi {

    /**
     * Overrides the shared SubscriptionSessionApi call; only the aplus_plans path segment differs
     * from the app subscription variant.
     */
    @o("/api/mobile/v1/orders/{order_id}/aplus_plans/{subscription_id}/restore")
    override suspend fun createSessionSuspendSubscription(
        @s("order_id") orderId: String,
        @s("subscription_id") subscriptionId: String,
    ): CreateSessionResponse
}
