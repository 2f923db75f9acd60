/*
 * Handles a Boolean activity result: true calls viewModel.onNotificationPermissionGranted on the
 * fragment, while false is ignored.
 */
package ru.jalnotro.main.feature.settings.presentation

import androidx.activity.result.ActivityResultCallback

class SettingsSwitchListener(private val fragment: SettingsFragment) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(value: Boolean) {
        if (value) {
            fragment.viewModel.onNotificationPermissionGranted()
        }
    }
}
