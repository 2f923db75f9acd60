/*
 * Gson request body nesting a CardDetails under card beside the ssoTokenId string.
 */
package app.payment4

import com.google.gson.annotations.SerializedName

class PaymentRequest(
    ssoTokenId: String,
    card: CardDetails,
) {
    @SerializedName("ssoTokenId")
    private val ssoTokenId: String = ssoTokenId

    @SerializedName("card")
    private val card: CardDetails = card
}
