package payment.dto

import ad.b_2

/**
 * Amounts are kept as strings; currentAmount is required, initialAmount may be null.
 */
class PaymentAmounts {

    @b_2("currentAmount")
    lateinit var currentAmount: String
        private set

    @b_2("initialAmount")
    var initialAmount: String? = null
        private set
}
