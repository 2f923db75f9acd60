package payment.model

import ad.b_2

/**
 * The b_2 strings repeat the property names, and renaming a property does not change them.
 */
internal class PaymentPageInfo(
    @field:b_2("paymentPageUrl")
    val paymentPageUrl: String,

    @field:b_2("qrcId")
    val qrcId: String
)
