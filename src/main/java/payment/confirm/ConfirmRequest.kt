package payment.confirm

import ad.b_2

/**
 * Wraps exactly one ConfirmInput. Because the field uses the base type, any variant fits.
 */
class ConfirmRequest(
    @b_2("confirmInput")
    private val confirmInput: ConfirmInput,
)
