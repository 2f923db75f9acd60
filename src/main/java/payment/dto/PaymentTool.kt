package payment.dto

import ad.b_2

/**
 * type is required, id may be null; both are private and fixed.
 */
class PaymentTool(
    @b_2("type") private val type: String,
    @b_2("id") private val id: String?,
)
