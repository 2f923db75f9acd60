package app.obvimex

import ad.b_2

/**
 * The amount is held as a string, and every field may be null.
 */
class WithdrawalRequest(
    @b_2("amount") private val amount: String? = null,
    @b_2("direction") private val direction: String? = null,
    @b_2("isNextWithdrawalEnable") private val isNextWithdrawalEnable: Boolean? = null
)
