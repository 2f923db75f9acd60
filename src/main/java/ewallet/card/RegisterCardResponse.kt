package ewallet.card

import com.google.gson.annotations.SerializedName

/** Answer to a card registration: the binding or the 3-D Secure step it needs first. */
class RegisterCardResponse(
    @SerializedName("sessionId") val sessionId: String,
    @SerializedName("registerProcess") val registerProcess: String,
    @SerializedName("binding") val binding: ActionResultDto?,
    @SerializedName("card3DS2") val card3DS2: Card3DS2?,
    @SerializedName("card3DS") val card3DS: Card3DS?,
) {
    class Card3DS2(
        @SerializedName("threeDsMethodData") val threeDsMethodData: String,
        @SerializedName("threeDsMethodUrl") val threeDsMethodUrl: String,
        @SerializedName("threeDsTransId") val threeDsTransId: String,
    )

    class Card3DS(
        @SerializedName("acsUrl") val acsUrl: String,
        @SerializedName("paReq") val paReq: String,
        @SerializedName("termUrl") val termUrl: String,
    )
}
