/*
 * Opens the form's category dropdown only when the attached view gains focus; losing focus leaves
 * the dropdown as it is.
 */
package ru.jalnotro.main.feature.standselector.presentation

import android.view.View
import app.binding.SettingsFormBinding

internal class DropDownFocusListener(
    private val binding: SettingsFormBinding
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.categoryDropdown.showDropDown()
        }
    }
}
