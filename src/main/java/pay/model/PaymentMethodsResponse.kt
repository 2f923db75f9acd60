/*
 * Gson target for a payment-methods reply. Both fields are filled from the named JSON keys, stay
 * null when a key is absent, and have private setters.
 */
package pay.model

import com.google.gson.annotations.SerializedName
import app.payment.model3.PaymentMethods
import app.payment.model3.PaymentTool

class PaymentMethodsResponse {
    @SerializedName("paymentMethods")
    var paymentMethods: PaymentMethods? = null
        private set

    @SerializedName("paymentTools")
    var paymentTools: MutableList<PaymentTool>? = null
        private set
}
