package payment.model

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName strings repeat the property names, and renaming a property does not change them.
 */
class PaymentPageInfo(
    @field:SerializedName("paymentPageUrl")
    val paymentPageUrl: String,

    @field:SerializedName("qrcId")
    val qrcId: String
)
