/*
 * Closes the dialog when clicked without setting allowed, so the dismiss result reports false.
 */
package ru.jalnotro.main.feature.notifications.presentation

import android.view.View

class LaterClickListener(private val dialog: RequestAdsNotificationPermissionDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismissAllowingStateLoss()
    }

}
