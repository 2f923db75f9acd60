/*
 * Confirmation input whose single string Gson writes under the key "otp".
 */
package payment.confirm

import com.google.gson.annotations.SerializedName

class OtpInput(
    @SerializedName("otp")
    private val otp: String,
) : ConfirmInput()
