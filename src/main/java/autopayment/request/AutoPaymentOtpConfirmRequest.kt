package autopayment.request

import com.google.gson.annotations.SerializedName

class AutoPaymentOtpConfirmRequest(@SerializedName("otp") val otp: String)
