/*
 * Returns the constructor-given mask, whatever the input text is.
 */
package app.mask

import app.cardmask.MaskValidator

class FixedMaskFormatter(@JvmField val mask: String) : MaskValidator {

    override fun format(s: String?): String {
        return mask
    }
}
