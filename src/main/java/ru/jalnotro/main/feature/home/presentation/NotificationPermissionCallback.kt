/*
 * Handles the notification permission result from HomeFragment's launcher. A denial sets
 * NavigationEvent.NavigateBack on the view model's eventChannel, and a grant does nothing.
 */
package ru.jalnotro.main.feature.home.presentation

import androidx.activity.result.ActivityResultCallback
import app.domain.price.setValue
import app.navigation2.NavigationEvent

class NotificationPermissionCallback(val fragment: HomeFragment) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(result: Boolean) {
        if (!result) {
            fragment.viewModel.eventChannel.setValue(NavigationEvent.NavigateBack)
        }
    }
}
