/*
 * Formats a price with at most two fraction digits and no trailing zeros, so 12.50 gives "12.5";
 * null gives "".
 */
package ru.jalnotro.core.utils.extensions

import java.math.BigDecimal
import java.text.DecimalFormat

fun BigDecimal?.formatPrice(): String {
    val decimalFormat = DecimalFormat("0.##").apply {
        minimumFractionDigits = 0
        maximumFractionDigits = 2
        isGroupingUsed = true
    }

    return this?.let { decimalFormat.format(it) } ?: ""
}
