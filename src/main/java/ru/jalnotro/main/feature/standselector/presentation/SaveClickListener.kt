/*
 * On click, reads the settings form's three text fields and two switches and hands them to the
 * view model's save, which stores a stand, logs out and restarts.
 */
package ru.jalnotro.main.feature.standselector.presentation

import android.view.View
import app.binding.SettingsFormBinding

internal class SaveClickListener(
    private val fragment: StandSelectorFragment,
    private val binding: SettingsFormBinding,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // If a layout has no edit text, the passed string is "null", because toString is called on
        // a null value.
        fragment.viewModel.saveClicked(
            baseUrl = binding.categoryLayout.editText?.text.toString(),
            clientId = binding.typeLayout.editText?.text.toString(),
            redirectWebSSOUrl = binding.sizeLayout.editText?.text.toString(),
            mockMtsPayResponse = binding.enabledSwitch.isChecked,
            fastAutoUpdate = binding.notifySwitch.isChecked,
        )
    }
}
