package payment.dto

import ad.b_2

/**
 * Values are strings; reading minPaymentAmount or repaymentRatio before they are set throws.
 */
class LoyaltyInfo2 {

    @b_2("cashbackValue")
    var cashbackValue: String? = null
        private set

    @b_2("minPaymentAmount")
    lateinit var minPaymentAmount: String
        private set

    @b_2("repaymentRatio")
    lateinit var repaymentRatio: String
        private set
}
