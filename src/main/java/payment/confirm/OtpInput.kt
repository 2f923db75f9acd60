package payment.confirm

import ad.b_2

/**
 * A ConfirmInput variant that carries the one-time code as a string fixed at construction.
 */
class OtpInput(
    @b_2("otp")
    private val otp: String,
) : ConfirmInput()
