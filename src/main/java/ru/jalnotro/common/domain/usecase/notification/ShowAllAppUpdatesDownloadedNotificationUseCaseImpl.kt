/*
 * Posts one notification telling the user that downloaded app updates are ready. postNotifications
 * ensures the channel exists and returns early without the notification permission. It then builds
 * either a per-app notification, with the app's icon and name and a deep link chosen by isUpdate,
 * or a generic summary. The result is posted under id 2, and tapping it opens MainActivity with a
 * deep-link URI as the intent data.
 */
package ru.jalnotro.common.domain.usecase.notification

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import ru.jalnotro.common.domain.usecase.deeplink.DeepLinkHandler
import deeplink.UpdatesDeeplinkUseCase
import app.update2.ShowAllAppUpdatesDownloadedNotificationUseCase
import ru.jalnotro.R
import ru.jalnotro.common.domain.usecase.deeplink.UpdatesDeeplinkUseCaseImpl
import ru.jalnotro.feature.main.presentation.MainActivity
import ru.jalnotro.views.utils.extensions.loadImageAsBitmap
import app.update.DownloadUpdateInfo
import logging.AppLogger

class ShowAllAppUpdatesDownloadedNotificationUseCaseImpl(
    private val context: Context,
    private val generateAppsDownloadedDeeplinkUriUseCase: DeepLinkHandler,
    private val generateAppsUpdatesDeeplinkUriUseCase: UpdatesDeeplinkUseCase,
    private val createAppUpdatesNotificationChannelUseCase: CreateAppUpdatesNotificationChannelUseCase,
) : ShowAllAppUpdatesDownloadedNotificationUseCase {

    override suspend fun postNotifications(apps: List<DownloadUpdateInfo>) {
        // The channel is created before anything is posted, so on API 26+ the builder's channel id
        // points at an existing channel.
        createAppUpdatesNotificationChannelUseCase()
        val pm = Manifest.permission.POST_NOTIFICATIONS
        // Without the permission the method returns silently, so the caller gets no signal that
        // nothing was shown.
        if (ContextCompat.checkSelfPermission(context, pm) != PackageManager.PERMISSION_GRANTED) return
        // Any failure while building or posting is logged and is not rethrown to the caller.
        runCatching {
            showDownloadedNotifications(apps)
        }.onFailure {
            AppLogger.error(it, "Failed to create notification")
        }
    }

    @SuppressLint("InlinedApi")
    private suspend fun showDownloadedNotifications(apps: List<DownloadUpdateInfo>) {
        val tag: String?
        val notification: Notification
        // Only a list of exactly one app gets a personalized notification; an empty list falls
        // into the else branch and still posts the generic summary.
        if (apps.size == 1) {
            val app = apps.first()
            // A single app's notification is tagged with the app's id
            tag = app.appId
            notification = getOneAppNotification(app)
        } else {
            // With a null tag the summary is identified by id 2 alone, so each summary replaces
            // the previous one. Single-app notifications, tagged by app id, stay alongside it and
            // alongside each other.
            tag = null
            notification = NotificationCompat.Builder(context, "7423ab35-60a0-4d0c-9db2-ded6dcd9a8c2").apply {
                setSmallIcon(R.drawable.ic_notification)
                setContentTitle(context.getString(R.string.common_notification_new_updates_downloaded_title))
                setContentText(context.getString(R.string.common_notification_new_updates_downloaded_description))
                setPriority(NotificationCompat.PRIORITY_HIGH)
                // isUpdate = false makes a tap on the summary open the downloaded-apps link rather
                // than the updates link.
                setContentIntent(createPendingIntent(isUpdate = false))
                setAutoCancel(true)
            }.build()
        }
        // Id 2 keeps these separate from the new-updates notification (null tag, id 1), so
        // cancelling that one leaves these in place.
        NotificationManagerCompat.from(context).notify(tag, 2, notification)
    }

    @SuppressLint("InlinedApi")
    private suspend fun getOneAppNotification(app: DownloadUpdateInfo): Notification {
        // A failed icon load is logged and yields null, so the notification is still posted
        // without a large icon instead of failing the whole call.
        val icon = try {
            context.loadImageAsBitmap(app.appIcon)
        } catch (e: Throwable) {
            AppLogger.error(e, "Failed to load large icon")
            null
        }
        return NotificationCompat.Builder(context, "7423ab35-60a0-4d0c-9db2-ded6dcd9a8c2").apply {
            setSmallIcon(R.drawable.ic_notification)
            setLargeIcon(icon)
            // The title string is formatted with the app name.
            setContentTitle(context.getString(R.string.common_notification_new_single_update_downloaded_title, app.appName))
            setContentText(context.getString(R.string.common_notification_new_updates_downloaded_description))
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setContentIntent(createPendingIntent(app.isUpdate))
            setAutoCancel(true)
        }.build()
    }

    /**
     * A PendingIntent is identified by its request code plus the intent's data and component.
     * Because the request code is always 0, every notification that carries the same URI shares
     * one PendingIntent. FLAG_UPDATE_CURRENT updates that shared PendingIntent in place, and
     * FLAG_IMMUTABLE prevents senders from changing it.
     */
    private fun createPendingIntent(isUpdate: Boolean): PendingIntent {
        val intent = Intent(context, MainActivity::class.java)
        // SINGLE_TOP delivers the intent to onNewIntent when MainActivity is already on top,
        // instead of stacking a new instance.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Reaching buildUpdatesDeeplinkUri requires the injected instance to be
        // UpdatesDeeplinkUseCaseImpl. Any other implementation makes the cast throw, and
        // postNotifications logs that failure.
        intent.data = if (isUpdate) {
            (generateAppsUpdatesDeeplinkUriUseCase as UpdatesDeeplinkUseCaseImpl).buildUpdatesDeeplinkUri()
        } else {
            // The downloaded-apps URI is assembled here from a scheme, an authority and two path
            // segments.
            Uri.Builder()
                .scheme("https")
                .authority("store.example")
                .appendPath("dl")
                .appendPath("downloaded")
                .build()
        }

        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
