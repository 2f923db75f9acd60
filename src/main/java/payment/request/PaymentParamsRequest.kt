/*
 * Body for getSimplePaymentParams; Gson omits params when it is null, by default.
 */
package payment.request

import com.google.gson.annotations.SerializedName

class PaymentParamsRequest(
        @SerializedName("id") private val id: String,
        /* Payment amount */
        @SerializedName("amount") private val amount: String,
        @SerializedName("params") private val params: Map<String, String>?
)
