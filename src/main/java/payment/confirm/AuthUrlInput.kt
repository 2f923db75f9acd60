package payment.confirm

import ad.b_2

/**
 * A ConfirmInput variant that carries the auth URL as a string fixed at construction.
 */
class AuthUrlInput(
    @b_2("authUrl")
    private val authUrl: String,
) : ConfirmInput()
