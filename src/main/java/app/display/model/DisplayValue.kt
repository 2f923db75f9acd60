/*
 * Pairs a shown value with a title that callers may omit.
 */
package app.display.model

data class DisplayValue(
    val value: String,
    val title: String = ""
)
