/*
 * Syncs the check screen with a fiscal type. It checks the matching radio button and shows only
 * the input for that type. The dummy view is shown for PHONE or EMAIL. For NONE, the keyboard is
 * hidden.
 */
package ru.telvolin.paysdk.presentation.check

import ru.jalnotro.R
import ru.telvolin.paysdk.presentation.model.internal.FiscalType
import ru.telvolin.paysdkuikit.ext.hideKeyboard
import ru.telvolin.paysdkuikit.ext.setVisible

internal class CheckFragmentFiscalTypeObserver(
    private val fragment: CheckFragment
) : (FiscalType) -> Unit {

    override fun invoke(type: FiscalType) {

        fragment.radioGroup.apply {
            // The listener is removed while the radio button is checked in code, so this selection
            // does not reach radioCheckedListener. It is restored right after.
            setOnCheckedChangeListener(null)
            check(
                when (type) {
                    FiscalType.EMAIL -> R.id.paySdkRefillCheckRadioEmail
                    FiscalType.PHONE -> R.id.paySdkRefillCheckRadioPhone
                    FiscalType.NONE -> R.id.paySdkRefillCheckRadioNone
                }
            )
            setOnCheckedChangeListener(fragment.radioCheckedListener)
        }

        // Input focus is enabled only around the visibility changes and disabled again right after
        // them.
        fragment.setInputFocusEnabled(true)

        fragment.editTextPhone.setVisible(type == FiscalType.PHONE)

        fragment.editTextEmail.setVisible(type == FiscalType.EMAIL)

        fragment.dummyView.setVisible(type != FiscalType.NONE)

        fragment.setInputFocusEnabled(false)

        when (type) {
            FiscalType.PHONE, FiscalType.EMAIL -> Unit

            else -> {
                fragment.requireView().hideKeyboard()
            }
        }
    }
}
