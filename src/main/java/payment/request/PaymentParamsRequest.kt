package payment.request

import ad.b_2

/**
 * amount is a String, so the caller fixes its formatting.
 */
class PaymentParamsRequest(
        @b_2("id") private val id: String,
        /* Payment amount */
        @b_2("amount") private val amount: String,
        @b_2("params") private val params: Map<String, String>?
)
