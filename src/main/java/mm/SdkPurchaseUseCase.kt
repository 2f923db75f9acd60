package mm

interface SdkPurchaseUseCase {
    suspend fun startPurchase(appId: String, sdkOrderId: String, orderId: String ): Result<Unit>
}
