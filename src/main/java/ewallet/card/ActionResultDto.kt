package ewallet.card

import com.google.gson.annotations.SerializedName

/** A card binding as the e-wallet answers it. */
class ActionResultDto(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String,
    @SerializedName("status") val status: String,
    @SerializedName("mask") val mask: Mask?,
    @SerializedName("message") val message: String?,
) {
    class Mask(@SerializedName("maskedPan") val maskedPan: String?)
}
