/*
 * Opens the form's type dropdown only when the attached view gains focus; losing focus leaves the
 * dropdown alone.
 */
package ru.jalnotro.main.feature.standselector.presentation

import android.view.View
import app.binding.SettingsFormBinding

class ClientIdFocusListener(
        private val binding: SettingsFormBinding,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.typeDropdown.showDropDown()
        }
    }
}
