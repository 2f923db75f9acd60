package app.sdkpay

/**
 * Результат оплаты через SDK.
 */
data class SdkPayResult(
    val sdkOrderId: String,
    val code: Int,
    val sessionId: String,
    val paymentId: String?
)
