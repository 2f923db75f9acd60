/*
 * Confirmation input whose string Gson writes under "3ds2" rather than its field name.
 */
package payment.confirm

import com.google.gson.annotations.SerializedName

class ThreeDS2Input(
    @SerializedName("3ds2")
    private val threeDS2: String,
) : ConfirmInput()
