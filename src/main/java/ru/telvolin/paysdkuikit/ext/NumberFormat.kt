package ru.telvolin.paysdkuikit.ext

import java.math.BigDecimal
import ru.telvolin.paysdkuikit.MoneyFormatter
import ru.telvolin.paysdkuikit.mask.PhoneMaskTypeHelper

/** True for a phone of exactly ten digits and nothing else, the form the refill screens take. */
internal fun String.isTenDigits(): Boolean = length == 10 && isNumeric()

/**
 * Keeps the digits only and drops the country code of an eleven-digit number, so
 * "+7 (900) 111-22-33" and "89001112233" both give "9001112233".
 */
internal fun String.normalizePhone(): String {
    val digits = filter { it.isDigit() }
    return if (digits.length == 11 && (digits[0] == '7' || digits[0] == '8')) digits.substring(1) else digits
}

/** Lays the digits of a phone into the input mask, "9001112233" giving "900 111-22-33". */
internal fun String.formatPhone(): String = applyDigitMask(PhoneMaskTypeHelper.END.mask)

/** Lays the digits of a bill number into groups of three, as the bill input shows them. */
internal fun String.formatBill(): String = applyDigitMask("### ### ### ### #")

private fun String.applyDigitMask(mask: String): String {
    val digits = filter { it.isDigit() }
    val out = StringBuilder()
    var next = 0
    for (char in mask) {
        if (next == digits.length) break
        out.append(if (char == '#') digits[next++] else char)
    }
    // Digits beyond the mask are kept as they are.
    if (next < digits.length) out.append(digits.substring(next))
    return out.toString()
}

/** A balance as the payment-tool rows show it: the grouped amount and the rouble sign. */
internal fun BigDecimal.formatBalance(): String = "${MoneyFormatter.formatAmount(this)} \u20BD"

/** An amount as the result screen's details show it: grouped, with the rouble sign. */
internal fun BigDecimal.formatAmount(): String = formatBalance()

/** A cashback amount in whole points, grouped as amounts are, with no fraction and no sign. */
internal fun BigDecimal.formatCashbackAmount(): String = MoneyFormatter.createDecimalFormat(0).format(this)

/** An amount as the amount inputs take it to edit: plain digits, no grouping, no trailing zeros. */
internal fun BigDecimal.toAmount(): String = stripTrailingZeros().toPlainString()
