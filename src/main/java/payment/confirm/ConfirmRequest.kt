/*
 * Request body that wraps one ConfirmInput under the JSON key "confirmInput".
 */
package payment.confirm

import com.google.gson.annotations.SerializedName

class ConfirmRequest(
    @SerializedName("confirmInput")
    private val confirmInput: ConfirmInput,
)
