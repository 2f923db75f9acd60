package payment.dto

import ad.b_2

/**
 * amount and durationType are required; endDate and period stay null unless set.
 */
class SubscriptionPromo {

    @b_2("amount")
    lateinit var amount: String
        private set

    @b_2("durationType")
    lateinit var durationType: String
        private set

    @b_2("endDate")
    var endDate: String? = null
        private set

    @b_2("period")
    var period: String? = null
        private set
}
