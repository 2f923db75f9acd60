/*
 * Turns a remote push payload into a system notification and reports it to analytics. The
 * payload's campaign fields go into a send event first, and that event is logged whatever happens
 * next. An intent to MainActivity, carrying the whole payload, is wrapped in a PendingIntent and
 * the builder is configured, with an optional icon URL loaded as the large icon. Posting stops if
 * notification permission is missing; otherwise the notification is shown and a show event with
 * the same campaign fields follows.
 */
package ru.jalnotro.common.domain.usecase.notification

import app.action.createEvent
import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import notification.configureNotification
import push.ShowPushUseCase
import ru.jalnotro.R
import ru.jalnotro.analytics.domain.usecase.ContextAnalyticsUseCase
import ru.jalnotro.analytics.domain.usecase.SessionAnalyticsUseCase
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.utils.extensions.toBundle
import ru.jalnotro.feature.main.presentation.MainActivity

class AnalyticsRemoteNotificationHandler(
    private val context: Context,
    private val recordNotificationShowUseCase: ContextAnalyticsUseCase,
    private val recordNotificationSendUseCase: SessionAnalyticsUseCase
) : ShowPushUseCase {

    override fun show(data: Map<String, String>) {
        // Seconds since the epoch serve as both the PendingIntent request code and the
        // notification id. For example, 1700000000123 ms gives 1700000000, which fits in an Int.
        // Two pushes within the same second get the same id, so the second replaces the first.
        val tag = System.currentTimeMillis() / 1000
        val title = data["title"]
        val body = data["body"]
        val deepLink = data["deepLink"]
        val icon = data["icon"]

        val bundle = data.toBundle()
        
        // Missing campaign keys become empty strings, so both events always carry all three
        // attributes.
        val campaignAttrs = mapOf(
            "campaign_id" to (bundle.getString("campaign_id") ?: ""),
            "campaign_run_id" to (bundle.getString("campaign_run_id") ?: ""),
            "push_notification_id" to (bundle.getString("push_notification_id") ?: "")
        )

        recordNotificationSendUseCase.analyticsManager.handle(
            AnalyticsEventName.SEND_REMOTE_NOTIFICATION.createEvent(customOptions = campaignAttrs)
        )

        val builder = NotificationCompat.Builder(context, "high")

        val intent = Intent(context, MainActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            if (deepLink != null) this.data = Uri.parse(deepLink)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtras(bundle)
        }
        // With FLAG_UPDATE_CURRENT, if a matching PendingIntent already exists (same request code
        // and an equal intent), it takes this intent's extras.
        val pendingIntent = PendingIntent.getActivity(
            context, tag.toInt(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        builder.configureNotification(
            title = title,
            text = body,
            pendingIntent = pendingIntent,
            accentColor = context.getColor(R.color.bazar_violet)
        )

        if (icon != null) {
            // A failed icon download leaves the notification without a large icon.
            val bitmap = runCatching {
                // submit().get() blocks the calling thread until the bitmap is loaded or the load
                // fails.
                Glide.with(context)
                    .asBitmap()
                    .load(icon)
                    .submit()
                    .get()
            }.getOrNull()
            if (bitmap != null) {
                builder.setLargeIcon(bitmap)
            }
        }

        // Without the permission nothing is posted and no show event is recorded, though the send
        // event above already was.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            return
        }

        NotificationManagerCompat.from(context).notify(
            null,
            tag.toInt(),
            builder.build()
        )

        // The show event is only recorded while notifications are enabled.
        if (NotificationManagerCompat.from(recordNotificationShowUseCase.context).areNotificationsEnabled()) {
            recordNotificationShowUseCase.analyticsManager.handle(
                AnalyticsEventName.SHOW_REMOTE_NOTIFICATION.createEvent(customOptions = campaignAttrs)
            )
        }
    }
}
