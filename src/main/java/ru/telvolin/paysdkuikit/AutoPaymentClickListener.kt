/*
 * Forwards any click to the auto-payment view's onButtonSettingsClicked callback, if one is set.
 */
package ru.telvolin.paysdkuikit

import android.view.View

class AutoPaymentClickListener(private val view: PaySdkUiKitAutoPaymentView) : View.OnClickListener {

    override fun onClick(view: View?) {
        this.view.onButtonSettingsClicked?.invoke()
    }
}
