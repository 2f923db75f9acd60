/*
 * Clears the bill field on click by passing an empty string to setBill.
 */
package ru.telvolin.paysdkuikit

import android.view.View

class BillClearClickListener(
    private val billInput: PaySdkUIKitEditTextBillInputView
) : View.OnClickListener {

    override fun onClick(view: View?) {
        billInput.setBill("")
    }
}
