/*
 * Builds ru-RU style number formats, with a comma as the decimal separator and non-breaking spaces
 * for grouping, and formats money amounts with up to two fraction digits.
 */
package ru.telvolin.paysdkuikit

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object MoneyFormatter {

    val SYMBOLS_RU = DecimalFormatSymbols(Locale.forLanguageTag("ru-RU")).apply {
        decimalSeparator = ','
        groupingSeparator = '\u00A0'
    }

    fun createDecimalFormat(fractionDigitsCount: Int): DecimalFormat {

        // With 2 digits the pattern is ",##0.##". This gives groups of three and at least one
        // integer digit, and drops trailing zeros in the fraction. So 1234567.5 becomes "1 234
        // 567,5" and 1234.00 becomes "1 234".
        return StringBuilder(",")
            .append(CharArray(2) { '#' }.concatToString())
            .append('0')
            .apply {
                if (fractionDigitsCount > 0) {
                    append('.')
                    append(CharArray(fractionDigitsCount) { '#' }.concatToString())
                }
            }
            .toString()
            .let { DecimalFormat(it, SYMBOLS_RU) }
    }

    fun formatAmount(amount: BigDecimal): String {
        return createDecimalFormat(2)
            .format(amount)
    }

}
