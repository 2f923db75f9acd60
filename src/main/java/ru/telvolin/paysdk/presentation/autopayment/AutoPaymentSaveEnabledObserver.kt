/*
 * Enables or disables the save button from each Boolean and switches its label between the enabled
 * and disabled save strings. The label therefore matches the clickable state after every call.
 */
package ru.telvolin.paysdk.presentation.autopayment

import ru.jalnotro.R

internal class AutoPaymentSaveEnabledObserver (
    private val fragment: AutoPaymentFragment
) : (Boolean) -> Unit {
    override fun invoke(clickable: Boolean) {
        fragment.apply {
            buttonAutoPaySave.isEnabled = clickable
            buttonAutoPaySave.text = getString (
                if (clickable) R.string.pay_sdk_mts_pay_auto_pay_save_enabled
                else R.string.pay_sdk_mts_pay_auto_pay_save_disabled
            )
        }
    }
}
