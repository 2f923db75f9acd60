/*
 * Forwards a click to the bill input's imageViewClicked callback, if one is set.
 */
package ru.telvolin.paysdkuikit

import android.view.View

class BillClickListener(
    private val billInput: PaySdkUIKitEditTextBillInputView
) : View.OnClickListener {

    override fun onClick(view: View?) {
        billInput.imageViewClicked?.invoke()
    }
}
