package ru.jalnotro.common.domain.usecase.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import ru.jalnotro.R

/**
 * Creates the default-priority channel that the downloading progress notifications post to.
 */
class CreateDownloadingAppsNotificationChannelUseCase(
    private val context: Context,
) {

    operator fun invoke() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = DefaultPriorityChannel.createDefaultChannel(context.getString(R.string.text_downloading))
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }
}
