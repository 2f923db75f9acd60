package app.payment.model

import ad.b_2

internal class PromoPaymentsResponse {
    /**
     * Either block may be null, so callers must check both.
     */
    @b_2("mtsCashbackRefill")
    var mtsCashbackRefill: MtsCashbackRefill2? = null

    @b_2("promisedPayment")
    var promisedPayment: PromisedPayment2? = null
}
