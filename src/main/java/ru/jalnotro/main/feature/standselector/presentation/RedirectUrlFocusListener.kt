/*
 * Opens the binding's size dropdown each time the watched view gains focus; losing focus does
 * nothing.
 */
package ru.jalnotro.main.feature.standselector.presentation

import android.view.View
import app.binding.SettingsFormBinding

class RedirectUrlFocusListener(
    val binding: SettingsFormBinding,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.sizeDropdown.showDropDown()
        }
    }
}
