package app.mask

import masking.MaskValidator

class FixedMaskFormatter(@JvmField val mask: String) : MaskValidator {

    /**
     * Ignores the input, null included, and always returns the same mask.
     */
    override fun format(s: String?): String {
        return mask
    }
}
