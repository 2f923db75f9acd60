package ru.jalnotro.main.feature.home.presentation

import androidx.activity.result.ActivityResultCallback
import events.UiEvent
import flows.sendEvent

class NotificationPermissionCallback(val fragment: HomeFragment) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(result: Boolean) {
        // Only a denial produces an event; a grant needs no follow-up here.
        if (!result) {
            sendEvent(fragment.viewModel.eventChannel, UiEvent.PermissionDenied)
        }
    }
}
