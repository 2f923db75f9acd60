/*
 * Shows a remote push payload as a system notification, without any analytics. The payload
 * supplies the title, the body and an optional deep link, and the whole payload also rides along
 * as intent extras to MainActivity. A PendingIntent wraps that intent and goes into the builder.
 * The notification is posted only if notification permission is granted.
 */
package ru.jalnotro.common.domain.usecase.notification

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import notification.configureNotification
import push.ShowPushUseCase
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.toBundle
import ru.jalnotro.feature.main.presentation.MainActivity

class SimpleRemoteNotificationHandler(
    private val context: Context
) : ShowPushUseCase {

    override fun show(data: Map<String, String>) {
        // Seconds since the epoch serve as both the request code and the notification id, so
        // pushes arriving in the same second share one notification slot and the later one
        // replaces the earlier.
        val tag = System.currentTimeMillis() / 1000
        val title = data["title"]
        val body = data["body"]
        val deepLink = data["deepLink"]
        
        val bundle = data.toBundle()
        
        val builder = NotificationCompat.Builder(context, "high")

        val intent = Intent(context, MainActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            // Without a deep link, the activity opens with ACTION_VIEW and no data.
            if (deepLink != null) {
                this.data = Uri.parse(deepLink)
            }
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtras(bundle)
        }

        val pendingIntent = PendingIntent.getActivity(
            context, tag.toInt(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        builder.configureNotification(
            title = title,
            text = body,
            pendingIntent = pendingIntent,
            accentColor = context.getColor(R.color.bazar_violet)
        )

        // When the permission is missing, the built notification is dropped without any signal to
        // the caller.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        NotificationManagerCompat.from(context).notify(
            null,
            tag.toInt(),
            builder.build()
        )
    }
}
