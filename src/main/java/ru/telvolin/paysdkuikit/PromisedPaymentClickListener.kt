/*
 * Forwards a click to the promised-payment view's onButtonOpenClick callback, if set.
 */
package ru.telvolin.paysdkuikit

import android.view.View

class PromisedPaymentClickListener(
    private val promisedPayment: PaySdkUiKitPromisedPayment
) : View.OnClickListener {

    override fun onClick(view: View?) {
        promisedPayment.onButtonOpenClick?.invoke()
    }
}
