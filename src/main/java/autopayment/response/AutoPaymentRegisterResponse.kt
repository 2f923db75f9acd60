package autopayment.response

import com.google.gson.annotations.SerializedName

/** A registered autopayment, with the OTP step that confirms it when one is needed. */
class AutoPaymentRegisterResponse(
    @SerializedName("autoPaymentId") val autoPaymentId: String,
    @SerializedName("autoPaymentURL") val autoPaymentURL: String,
    @SerializedName("confirmOtp") val confirmOtp: ConfirmOtp?,
) {
    class ConfirmOtp(
        @SerializedName("phone") val phone: String,
        @SerializedName("leftUntilResendAttempt") val leftUntilResendAttempt: String,
    )
}
