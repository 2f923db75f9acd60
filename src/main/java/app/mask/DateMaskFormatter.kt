/*
 * Picks a date mask from the length of the typed text and keeps it in helper, so a null input
 * returns the last chosen mask.
 */
package app.mask

import app.cardmask.MaskValidator
import ru.telvolin.paysdkuikit.mask.DateMaskTypeHelper

class DateMaskFormatter : MaskValidator {

    @JvmField
    var helper: DateMaskTypeHelper = DateMaskTypeHelper.END

    override fun format(s: String?): String {
        s?.let {
            // Length 1 gives START, 2 or 3 gives MIDL, and 0 or 4 and more give END; for example,
            // "12" yields MIDL.
            helper = when {
                s.isDateFirstType() -> DateMaskTypeHelper.START
                s.isDateMiddleType() -> DateMaskTypeHelper.MIDL
                else -> DateMaskTypeHelper.END
            }
        }
        return helper.mask
    }

    private fun String.isDateFirstType(): Boolean {
        return this.isNotEmpty() && this.length <= 1
    }

    private fun String.isDateMiddleType(): Boolean {
        return this.length in 2..3
    }
}
