/*
 * Disables focus and clicks on switchOne while it is checked, and restores both when it is
 * unchecked.
 */
package ru.jalnotro.main.feature.rtkwizard.presentation

import android.widget.CompoundButton
import app.binding.SwitchProgressBinding

/** Makes the switch non-interactive while it is checked. */
class RtkWizardCheckedListener(
    val binding: SwitchProgressBinding,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean,
    ) {
        // Both flags follow the new state, so code can still uncheck the switch.
        binding.switchOne.isFocusable = !isChecked
        binding.switchOne.isClickable = !isChecked
    }
}
