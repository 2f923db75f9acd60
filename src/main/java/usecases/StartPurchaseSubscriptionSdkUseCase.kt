package usecases

interface StartPurchaseSubscriptionSdkUseCase {
    suspend fun startPurchaseSubscription(sdkOrderId: String, appId: String, subscriptionId: String): Result<Unit>
}
