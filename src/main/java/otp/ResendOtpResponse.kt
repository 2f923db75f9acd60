package otp

import com.google.gson.annotations.SerializedName

/** Answer to an OTP resend: whether another resend is allowed and when. */
class ResendOtpResponse(
    @SerializedName("canResend") val canResend: String,
    @SerializedName("leftUntilResendAttempt") val leftUntilResendAttempt: String,
)
