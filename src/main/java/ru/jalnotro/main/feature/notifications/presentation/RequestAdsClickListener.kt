/*
 * Saves the user's consent through the view model, then marks the dialog allowed and closes it.
 */
package ru.jalnotro.main.feature.notifications.presentation

import android.view.View

class RequestAdsClickListener(private val dialog: RequestAdsNotificationPermissionDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.viewModel.run {
            updateUserSettingsUseCase.invoke(true)
        }

        // allowed must be set before dismissing, because onDismiss reads it to build the result.
        dialog.run {
            allowed = true
            dismissAllowingStateLoss()
        }
    }

}
