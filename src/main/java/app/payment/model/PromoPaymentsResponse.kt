/*
 * Gson target combining both promo parts. Each stays null when its JSON key is absent.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

class PromoPaymentsResponse {
    @SerializedName("mtsCashbackRefill")
    var mtsCashbackRefill: MtsCashbackRefill2? = null

    @SerializedName("promisedPayment")
    var promisedPayment: PromisedPayment2? = null
}
