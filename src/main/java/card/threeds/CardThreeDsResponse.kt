package card.threeds

import com.google.gson.annotations.SerializedName
import ewallet.card.ActionResultDto
import threeds.model.AcsChallenge

/** Answer to the 3-D Secure 2 step of a card registration. */
class CardThreeDsResponse(
    @SerializedName("sessionId") val sessionId: String,
    @SerializedName("registerProcess") val registerProcess: String,
    @SerializedName("binding") val binding: ActionResultDto?,
    @SerializedName("acsChallenge") val acsChallenge: AcsChallenge?,
)
