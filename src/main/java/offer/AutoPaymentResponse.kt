/*
 * Gson top-level wrapper; autoPayment stays null when the JSON lacks it.
 */
package offer

import com.google.gson.annotations.SerializedName

class AutoPaymentResponse {
    @SerializedName("autoPayment")
    val autoPayment: AutoPaymentData? = null
}
