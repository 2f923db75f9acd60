/*
 * Bridges a checkbox's checked changes to the view model's setEnabled.
 */
package ru.telvolin.paysdk.presentation.pay

import android.widget.CompoundButton

class PayCheckedChangeListener(
    val fragment: PayFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(checkbox: CompoundButton, isChecked: Boolean) {
        // Only pressed changes pass: the checkbox or textViewSbpToken must be pressed, so setting
        // isChecked from code does not reach setEnabled.
        if (checkbox.isPressed || fragment.textViewSbpToken.isPressed) fragment.viewModel.setEnabled(isChecked)
    }

}
