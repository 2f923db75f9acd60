package payment.process

import app.obvimex.Obvimex
import app.obvimex.WithdrawalRequest
import app.payment.model3.CardData
import com.google.gson.annotations.SerializedName

/** Body of a payment: the tool that pays, the payer's contacts for the receipt, the cashback to spend. */
class PaymentProcessRequest(
    @SerializedName("paymentTool") val paymentTool: PaymentToolRequest,
    @SerializedName("additionalProcess") val additionalProcess: Obvimex?,
    @SerializedName("loyalty") val loyalty: WithdrawalRequest?,
)

class PaymentToolRequest(
    @SerializedName("type") val type: String?,
    @SerializedName("token") val token: String?,
    @SerializedName("card") val card: CardData?,
    @SerializedName("options") val options: PaymentToolOptions?,
)

class PaymentToolOptions(@SerializedName("isSbpTokenUse") val isSbpTokenUse: Boolean)
