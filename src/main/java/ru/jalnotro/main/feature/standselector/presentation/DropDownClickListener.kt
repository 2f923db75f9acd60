/*
 * Any click on the attached view opens the category dropdown of the settings form.
 */
package ru.jalnotro.main.feature.standselector.presentation

import android.view.View
import app.binding.SettingsFormBinding

internal class DropDownClickListener(
    private val binding: SettingsFormBinding,
) : View.OnClickListener {

    override fun onClick(view: View) {
        binding.categoryDropdown.showDropDown()
    }
}
