/*
 * On a switch toggle, refreshes the auto-payment view's description first, then passes the new
 * checked state to onAutoPaymentSwitched.
 */
package ru.telvolin.paysdkuikit

import android.widget.CompoundButton

class AutoPaymentCheckedChangeListener(
    private val view: PaySdkUiKitAutoPaymentView
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        with(view) {
            refreshDescription()
            onAutoPaymentSwitched?.invoke(isChecked)
        }
    }
}
