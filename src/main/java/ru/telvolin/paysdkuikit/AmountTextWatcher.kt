/*
 * Recomputes the input's amount after every edit, then calls onAmountChanged and checkLimits in
 * that order, so the callback sees the new amount before limits are checked.
 */
package ru.telvolin.paysdkuikit

import android.text.Editable
import android.text.TextWatcher
import java.math.BigDecimal

class AmountTextWatcher(
    private val amountInput: PaySdkUIKitEditTextAmountInputView
) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        with(amountInput) {
            amount = if (!editable.isNullOrEmpty()) {
                // Whitespace is dropped and a comma becomes the decimal point, so "1 234,50"
                // becomes "1234.50" and parses to 1234.50; text that still won't parse, like
                // "abc", yields zero.
                editable.filter { !it.isWhitespace() }
                    .toString()
                    .replace(',', '.')
                    .toBigDecimalOrNull() ?: BigDecimal.ZERO
            } else {
                BigDecimal.ZERO
            }

            onAmountChanged?.invoke(amount)
            checkLimits()
        }
    }
}
