package app.payment4

import ad.b_2

/**
 * Both values are fixed at construction and private, with no getters exposed.
 */
class PaymentRequest(
    ssoTokenId: String,
    card: CardDetails,
) {
    @b_2("ssoTokenId")
    private val ssoTokenId: String = ssoTokenId

    @b_2("card")
    private val card: CardDetails = card
}
