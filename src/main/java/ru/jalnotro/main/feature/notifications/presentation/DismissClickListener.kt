/*
 * Closes the given dialog when clicked, allowing state loss, so it still works after state is
 * saved.
 */
package ru.jalnotro.main.feature.notifications.presentation

import android.view.View

class DismissClickListener(private val dialog: RequestAdsNotificationPermissionDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismissAllowingStateLoss()
    }
}
