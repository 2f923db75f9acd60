package payment.confirm

import ad.b_2

/**
 * A ConfirmInput variant that carries the card 3DS value as a string fixed at construction.
 */
class Card3dsInput(
    @b_2("card3ds")
    private val card3ds: String,
) : ConfirmInput()
