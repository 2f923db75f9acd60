/*
 * Confirmation input whose single string Gson writes under the key "amount".
 */
package payment.confirm

import com.google.gson.annotations.SerializedName

class AmountInput(
    @SerializedName("amount")
    private val amount: String,
) : ConfirmInput()
