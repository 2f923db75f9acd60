/*
 * Gson maps the JSON keys redirectUrl and isSbpTokenCreate onto private nullable fields that
 * default to null.
 */
package paymentredirect

import com.google.gson.annotations.SerializedName

class RedirectParams(
    @SerializedName("redirectUrl")
    private val redirectUrl: String? = null,
    @SerializedName("isSbpTokenCreate")
    private val isSbpTokenCreate: Boolean? = null
)
