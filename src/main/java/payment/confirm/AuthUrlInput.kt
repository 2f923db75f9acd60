/*
 * Confirmation input whose single string Gson writes under the key "authUrl".
 */
package payment.confirm

import com.google.gson.annotations.SerializedName

class AuthUrlInput(
    @SerializedName("authUrl")
    private val authUrl: String,
) : ConfirmInput()
