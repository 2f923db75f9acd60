/*
 * Loyalty block filled by Gson; isUserRegistered is lateinit, so reading it throws if the JSON
 * omitted that field.
 */
package payment.dto

import com.google.gson.annotations.SerializedName

class Loyalty {

    @SerializedName("info")
    var info: LoyaltyInfo? = null
        private set

    @SerializedName("isUserRegistered")
    lateinit var isUserRegistered: String
        private set

    @SerializedName("title")
    var title: String? = null
        private set
}
