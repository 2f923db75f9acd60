/*
 * Posts the notification announcing that app updates are available. It follows the same order as
 * the downloaded variant: create the channel, stop without POST_NOTIFICATIONS, then build either a
 * single-app notification with icon and name or a generic one. Both kinds are posted with a null
 * tag and id 1, so each call replaces the previous announcement, and
 * AppUpdatesNotificationCanceller removes it by that same pair. Every tap opens MainActivity with
 * the same updates deep link.
 */
package ru.jalnotro.common.domain.usecase.notification

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import deeplink.UpdatesDeeplinkUseCase
import app.model4.ApplicationDetails
import app.update2.ShowNewAppUpdatesNotificationUseCase
import ru.jalnotro.R
import ru.jalnotro.common.domain.usecase.deeplink.UpdatesDeeplinkUseCaseImpl
import ru.jalnotro.feature.main.presentation.MainActivity
import ru.jalnotro.views.utils.extensions.loadImageAsBitmap
import logging.AppLogger

class ShowNewAppUpdatesNotificationUseCaseImpl(
    private val context: Context,
    private val generateAppsUpdatesDeeplinkUriUseCase: UpdatesDeeplinkUseCase,
    private val createAppUpdatesNotificationChannelUseCase: CreateAppUpdatesNotificationChannelUseCase,
) : ShowNewAppUpdatesNotificationUseCase {

    override suspend fun postNotifications(apps: List<ApplicationDetails>) {
        // The channel must exist before posting on API 26+, so it is created first on every call.
        createAppUpdatesNotificationChannelUseCase()
        val pm = Manifest.permission.POST_NOTIFICATIONS
        // A missing permission ends the call silently, without logging.
        if (ContextCompat.checkSelfPermission(context, pm) != PackageManager.PERMISSION_GRANTED) return
        // Failures while building or posting are logged and are not rethrown.
        runCatching {
            showNotification(apps)
        }.onFailure {
            AppLogger.error(it, "Failed to create notification")
        }
    }

    @SuppressLint("InlinedApi")
    private suspend fun showNotification(apps: List<ApplicationDetails>) {
        val notification: Notification
        // Only one app gets the personalized form; an empty list still posts the generic
        // notification.
        if (apps.size == 1) {
            notification = getOneAppNotification(apps.first())
        } else {
            notification = NotificationCompat.Builder(context, "7423ab35-60a0-4d0c-9db2-ded6dcd9a8c2").apply {
                setSmallIcon(R.drawable.ic_notification)
                setContentTitle(context.getString(R.string.common_notification_new_updates_title))
                setContentText(context.getString(R.string.common_notification_new_updates_description))
                setPriority(NotificationCompat.PRIORITY_HIGH)
                setContentIntent(createPendingIntent())
                setAutoCancel(true)
            }.build()
        }
        // The fixed null tag and id 1 mean there is at most one such notification at a time, and
        // posting a single-app one replaces a generic one, or the other way round.
        NotificationManagerCompat.from(context).notify(null, 1, notification)
    }

    @SuppressLint("InlinedApi")
    private suspend fun getOneAppNotification(app: ApplicationDetails): Notification {
        // Icon loading failures are logged and turned into null, so the notification is still
        // posted without a large icon.
        val icon = try {
            context.loadImageAsBitmap(app.iconUrl)
        } catch (e: Throwable) {
            AppLogger.error(e, "Failed to load large icon")
            null
        }
        return NotificationCompat.Builder(context, "7423ab35-60a0-4d0c-9db2-ded6dcd9a8c2").apply {
            setSmallIcon(R.drawable.ic_notification)
            setLargeIcon(icon)
            // The title string is formatted with the app's name.
            setContentTitle(context.getString(R.string.common_notification_new_single_update_title, app.name))
            setContentText(context.getString(R.string.common_notification_new_updates_description))
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setContentIntent(createPendingIntent())
            setAutoCancel(true)
        }.build()
    }

    private fun createPendingIntent(): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)
        // Uses NEW_TASK where the downloaded-notification intent uses SINGLE_TOP, so the two
        // differ in how they reach an already running MainActivity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The cast requires UpdatesDeeplinkUseCaseImpl; another implementation throws, and
        // postNotifications catches and logs it.
        intent.data = (generateAppsUpdatesDeeplinkUriUseCase as UpdatesDeeplinkUseCaseImpl).buildUpdatesDeeplinkUri()

        // The request code is always 0 and the URI is the same every time, so every notification
        // here shares one PendingIntent, which FLAG_UPDATE_CURRENT refreshes in place.
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
