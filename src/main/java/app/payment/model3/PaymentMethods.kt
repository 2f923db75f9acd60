/*
 * Gson model listing the offered payment methods (SBP, card options and promised payment), each
 * null when the JSON omits it.
 */
package app.payment.model3

import com.google.gson.annotations.SerializedName
import ru.telvolin.paysdkcore.data.model.SBPMethodDataModel

class PaymentMethods() {
    @SerializedName("sbp")
    val sbp: SBPMethodDataModel? = null

    @SerializedName("card")
    val card: PaymentOptions? = null

    @SerializedName("promisedPayment")
    val promisedPayment: PromisedPayment2? = null
}
