/*
 * Registers the low-importance "sync" notification channel, implementing
 * CreateSyncNotificationChannelUseCase so callers invoke it like a function.
 */
package ru.jalnotro.common.domain.usecase.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import ru.jalnotro.R
import sync.CreateSyncNotificationChannelUseCase

internal class SyncNotificationChannelCreator(
    private val context: Context,
) : CreateSyncNotificationChannelUseCase {

    override operator fun invoke() {
        // Below API 26 there are no channels, so the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = context.getString(R.string.common_notification_sync_channel_name)
            val descriptionText = context.getString(R.string.common_notification_sync_channel_description)

            // IMPORTANCE_LOW shows notifications without sound. Notifications meant for this
            // channel must pass the id "sync", and calling this again for an existing id only
            // refreshes the name and description.
            val channel = NotificationChannel("sync", name, NotificationManager.IMPORTANCE_LOW)
                .apply { description = descriptionText }

            val notificationManager: NotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
