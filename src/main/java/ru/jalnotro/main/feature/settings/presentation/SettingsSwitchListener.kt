package ru.jalnotro.main.feature.settings.presentation

import callback.BooleanValueCallback

class SettingsSwitchListener(private val fragment: SettingsFragment) : BooleanValueCallback {
    override fun onValueChanged(value: Boolean) {
        // A false value is ignored, so only a grant reaches the view model.
        if (value) {
            fragment.viewModel.onNotificationPermissionGranted()
        }
    }
}
