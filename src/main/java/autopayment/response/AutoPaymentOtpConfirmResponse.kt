package autopayment.response

import com.google.gson.annotations.SerializedName

class AutoPaymentOtpConfirmResponse(
    @SerializedName("autoPaymentId") val autoPaymentId: String,
    @SerializedName("autoPaymentURL") val autoPaymentURL: String,
)
