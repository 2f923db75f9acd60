package payment.confirm

import ad.b_2

/**
 * A ConfirmInput variant that carries the amount as a string fixed at construction.
 */
class AmountInput(
    @b_2("amount")
    private val amount: String,
) : ConfirmInput()
