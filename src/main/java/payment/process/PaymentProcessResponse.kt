package payment.process

import app.payment.model3.PaymentOperation
import com.google.gson.annotations.SerializedName

/** Answer to a payment: the confirmation it still needs (3-D Secure, OTP, outside sign-in) or its result. */
class PaymentProcessResponse(
    @SerializedName("confirm") val confirm: Confirm?,
    @SerializedName("result") val result: PaymentOperation?,
) {
    class Confirm(
        @SerializedName("type") val type: String?,
        @SerializedName("tool") val tool: Tool,
    )

    class Tool(
        @SerializedName("toolType") val toolType: String?,
        @SerializedName("card3DS") val card3DS: Card3DS?,
        @SerializedName("card3DS2") val card3DS2: Card3DS2?,
        @SerializedName("confirmOtp") val confirmOtp: ConfirmOtp?,
        @SerializedName("extAuth") val extAuth: ExtAuth?,
    )

    class Card3DS(
        @SerializedName("acsUrl") val acsUrl: String,
        @SerializedName("paReq") val paReq: String,
        @SerializedName("termUrl") val termUrl: String,
    )

    class Card3DS2(
        @SerializedName("threeDsMethodData") val threeDsMethodData: String,
        @SerializedName("threeDsMethodUrl") val threeDsMethodUrl: String,
        @SerializedName("threeDsTransId") val threeDsTransId: String,
    )

    class ConfirmOtp(
        @SerializedName("phone") val phone: String,
        @SerializedName("leftUntilResendAttempt") val leftUntilResendAttempt: String,
    )

    class ExtAuth(@SerializedName("authUrl") val authUrl: String)
}
