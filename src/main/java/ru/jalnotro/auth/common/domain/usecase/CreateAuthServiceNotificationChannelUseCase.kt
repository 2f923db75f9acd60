package ru.jalnotro.auth.common.domain.usecase

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import ru.jalnotro.R
import ru.jalnotro.common.domain.usecase.notification.LowPriorityChannel
import sync.CreateSyncNotificationChannelUseCase

/**
 * Creates the minimal-priority channel that AuthService's foreground notification posts to.
 */
class CreateAuthServiceNotificationChannelUseCase(
    private val context: Context,
) : CreateSyncNotificationChannelUseCase {

    override operator fun invoke() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = LowPriorityChannel.createLowPriorityChannel(
                context.getString(R.string.common_notification_sync_auth_title)
            )
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
