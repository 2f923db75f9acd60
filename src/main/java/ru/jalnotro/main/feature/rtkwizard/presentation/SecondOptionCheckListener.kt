/*
 * Reacts to the second option switch: checking it locks switchThree against focus and clicks, and
 * unchecking unlocks it.
 */
package ru.jalnotro.main.feature.rtkwizard.presentation

import android.widget.CompoundButton
import app.binding.SwitchProgressBinding

class SecondOptionCheckListener(private val binding: SwitchProgressBinding) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Отмеченный переключатель блокируется, кнопка доступна только при обоих отмеченных
        binding.switchThree.isFocusable = !isChecked
        binding.switchThree.isClickable = !isChecked
        // Unchecking always disables the button, while checking copies switchTwo's current state
        // onto it.
        binding.actionButton.isEnabled = if (isChecked == true) binding.switchTwo.isChecked else false
    }
}
