/*
 * Registers the high-importance notification channel that both update-notification builders in
 * this package post to, with a localized name and description.
 */
package ru.jalnotro.common.domain.usecase.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import ru.jalnotro.R

class CreateAppUpdatesNotificationChannelUseCase(
    private val context: Context,
) {

    operator fun invoke() {
        // Notification channels exist only from API 26 (O), so on older versions this does nothing
        // and NotificationCompat ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.common_notification_new_updates_channel_name)
            val descriptionText = context.getString(R.string.common_notification_new_updates_channel_description)
            // The channel id must match the literal passed to NotificationCompat.Builder in both
            // Show…UseCaseImpl classes, or their notifications target a channel that was never
            // created.
            val channel = NotificationChannel(
                "7423ab35-60a0-4d0c-9db2-ded6dcd9a8c2",
                name,
                NotificationManager.IMPORTANCE_HIGH,
            ).apply {
                description = descriptionText
            }
            val notificationManager: NotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose id already exists does not fail, so repeated calls are
            // allowed; Android refreshes the name and description but keeps any importance the
            // user has changed.
            notificationManager.createNotificationChannel(channel)
        }
    }
}
