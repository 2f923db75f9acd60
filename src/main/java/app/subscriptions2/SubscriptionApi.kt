package app.subscriptions2

import app.subscriptions.dto.SubscriptionResponse
import app.subscriptions.dto.SubscriptionStatusRequest

/** One subscription kind's endpoints; ApiRegistry picks the implementation by data type. */
interface SubscriptionApi {
    suspend fun getSubscription(orderId: String, subscriptionId: String): SubscriptionResponse
    suspend fun changeStatus(orderId: String, subscriptionId: String, status: SubscriptionStatusRequest)
    suspend fun getUserSubscriptions(): List<SubscriptionResponse>
}
