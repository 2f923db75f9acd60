package app.cardmask

/** Formats raw input into its display mask. */
interface MaskValidator {
    fun format(number: String?): String
}
