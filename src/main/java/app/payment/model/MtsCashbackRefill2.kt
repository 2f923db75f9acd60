/*
 * Gson target for balance and url. Reading balance throws if it was never set.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

class MtsCashbackRefill2 {
    @SerializedName("balance")
    lateinit var balance: String

    @SerializedName("url")
    var url: String? = null
}
