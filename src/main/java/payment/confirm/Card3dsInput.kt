/*
 * Confirmation input whose single string Gson writes under the key "card3ds".
 */
package payment.confirm

import com.google.gson.annotations.SerializedName

class Card3dsInput(
    @SerializedName("card3ds")
    private val card3ds: String,
) : ConfirmInput()
