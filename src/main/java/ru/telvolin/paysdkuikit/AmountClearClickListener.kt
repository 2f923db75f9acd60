/*
 * Clears the amount field on click by passing an empty string to the input's setAmount.
 */
package ru.telvolin.paysdkuikit

import android.view.View

class AmountClearClickListener(
    private val amountInput: PaySdkUIKitEditTextAmountInputView
) : View.OnClickListener {

    override fun onClick(view: View?) {
        amountInput.setAmount("")
    }
}
