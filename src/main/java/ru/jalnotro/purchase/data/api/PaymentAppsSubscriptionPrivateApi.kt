package ru.jalnotro.purchase.data.api

import androidx.annotation.Keep
import app.session2.SubscriptionSessionApi
import kk.o
import kk.s
import purchase.network.CreateSessionResponse

// Restore endpoint for app subscriptions.
@Keep
interface PaymentAppsSubscriptionPrivateApi : SubscriptionSessionApi {

    /**
     * Same signature as the A+ variant; only the subscriptions path segment differs.
     */
    @o("/api/mobile/v1/orders/{order_id}/subscriptions/{subscription_id}/restore")
    override suspend fun createSessionSuspendSubscription(
        @s("order_id") orderId: String,
        @s("subscription_id") subscriptionId: String,
    ): CreateSessionResponse
}
