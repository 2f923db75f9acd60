package payment.dto

import ad.b_2

/**
 * Both values are private, nullable and fixed at construction.
 */
class PaymentSession(
    @b_2("ssoTokenId") private val ssoTokenId: String?,
    @b_2("selectedPaymentTool") private val selectedPaymentTool: PaymentTool?,
)
