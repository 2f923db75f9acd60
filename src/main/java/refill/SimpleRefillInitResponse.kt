package refill

import com.google.gson.annotations.SerializedName
import profile2.PayerDataDto

/** A started refill session: its id, how many retries it allows, the payer and the scenario. */
class SimpleRefillInitResponse(
    @SerializedName("sessionId") val sessionId: String,
    @SerializedName("sessionTimeOut") val sessionTimeOut: String,
    @SerializedName("payer") val payer: PayerDataDto?,
    @SerializedName("scenarioName") val scenarioName: String,
)
