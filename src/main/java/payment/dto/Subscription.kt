package payment.dto

import ad.b_2

/**
 * Dates, amounts and periods are all strings; reading a lateinit field before it is set throws.
 */
class Subscription {

    @b_2("amount")
    lateinit var amount: String
        private set

    @b_2("endDate")
    var endDate: String? = null
        private set

    @b_2("merchantMnemonic")
    var merchantMnemonic: String? = null
        private set

    @b_2("nextPaymentDate")
    lateinit var nextPaymentDate: String
        private set

    @b_2("period")
    lateinit var period: String
        private set

    @b_2("periodType")
    lateinit var periodType: String
        private set

    /**
     * Optional nested promo; stays null unless assigned.
     */
    @b_2("promo")
    var promo: SubscriptionPromo? = null
        private set

    @b_2("retryAttemtpsQty")
    var retryAttemtpsQty: String? = null
        private set

    @b_2("startDate")
    lateinit var startDate: String
        private set

    @b_2("trialPeriod")
    var trialPeriod: String? = null
        private set

    @b_2("userMnemonic")
    lateinit var userMnemonic: String
        private set
}
