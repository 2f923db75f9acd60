/*
 * Picks a phone mask from the length of the typed text and stores it in helper, so a null input
 * reuses the previous mask.
 */
package app.mask

import app.cardmask.MaskValidator
import ru.telvolin.paysdkuikit.mask.PhoneMaskTypeHelper

class PhoneMaskFormatter : MaskValidator {

    @JvmField
    var helper: PhoneMaskTypeHelper = PhoneMaskTypeHelper.END

    override fun format(s: String?): String {
        s?.let {
            // Lengths 1 to 5 give START, 6 or 7 give MIDL, and 0 or 8 and more give END; for
            // example, "123456" yields MIDL.
            helper = when {
                s.isPhoneFirstType() -> PhoneMaskTypeHelper.START
                s.isPhoneMiddleType() -> PhoneMaskTypeHelper.MIDL
                else -> PhoneMaskTypeHelper.END
            }
        }
        return helper.mask
    }

    private fun String.isPhoneFirstType(): Boolean {
        return this.isNotEmpty() && this.length < 6
    }

    private fun String.isPhoneMiddleType(): Boolean {
        return this.length in 6..7
    }
}
