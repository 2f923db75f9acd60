/*
 * Locks or unlocks the whole form while work is in progress. With true it disables the tabs, the
 * date field, all four amount inputs and the save button, and shows the button loader. With false
 * it re-enables each of them and hides the loader.
 */
package ru.telvolin.paysdk.presentation.autopayment

import ru.telvolin.paysdkuikit.granat.button.ButtonLoaderState

internal class AutoPaymentProgressObserver (
    private val fragment: AutoPaymentFragment
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        with(fragment) {
            // Only the tab strip's touchable child views are toggled, not the tab layout itself.
            tabs.touchables.forEach {
                it.isEnabled = !value
            }
            editTextScheduleDate.maskEditText.isEnabled = !value
            editTextScheduleDate.calendarImageView.isEnabled = !value
            editTextScheduleAmount.setInputDisabled(value)
            editTextBalanceThreshold.setInputDisabled(value)
            editTextBalanceAmount.setInputDisabled(value)
            editTextBalanceAmountLimit.setInputDisabled(value)

            buttonAutoPaySave.isEnabled = !value

            // The loader follows the same flag, so the save button is both disabled and spinning
            // while value is true.
            if (value) {
                buttonAutoPaySave.loaderState = ButtonLoaderState.ENABLED
            } else {
                buttonAutoPaySave.hideLoader()
            }
        }
    }
}
