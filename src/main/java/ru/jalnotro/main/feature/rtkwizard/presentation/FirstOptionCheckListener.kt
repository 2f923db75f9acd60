/*
 * Reacts to the first option switch: checking it locks switchTwo against focus and clicks, and
 * unchecking unlocks it.
 */
package ru.jalnotro.main.feature.rtkwizard.presentation

import android.widget.CompoundButton
import app.binding.SwitchProgressBinding

class FirstOptionCheckListener(private val binding: SwitchProgressBinding) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Отмеченный переключатель блокируется, кнопка доступна только при обоих отмеченных
        binding.switchTwo.isFocusable = !isChecked
        binding.switchTwo.isClickable = !isChecked
        // Unchecking always disables the button, whatever switchThree holds, while checking copies
        // switchThree's current state onto it.
        binding.actionButton.isEnabled = if (isChecked == true) binding.switchThree.isChecked else false
    }
}
