package payment.confirm

import ad.b_2

/**
 * A ConfirmInput variant that carries the 3DS2 value as a string fixed at construction.
 */
class ThreeDS2Input(
    @b_2("3ds2")
    private val threeDS2: String,
) : ConfirmInput()
