/*
 * Holds the phone and resend wait value, read from same-named JSON fields.
 */
package app.confirm

import com.google.gson.annotations.SerializedName

class ResendInfo(
    @field:SerializedName("phone")
    val phone: String,
    @field:SerializedName("leftUntilResendAttempt")
    val leftUntilResendAttempt: String
)
