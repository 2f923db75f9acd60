/*
 * Turns download progress from the downloads manager into notification builders that callers
 * receive as a flow. On construction a background coroutine creates the notification channel and
 * then collects the manager's app list. Each emission either cancels the progress notification and
 * emits a no-op when nothing is downloading, or builds one builder per downloading app. A builder
 * carries percent progress, a time-left estimate from the speed since that app's previous update,
 * and a tap intent that opens the app's detail link. The class itself only cancels; posting the
 * built notifications is left to whoever collects invoke().
 */
package ru.jalnotro.common.domain.usecase.notification

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import dispatchers.DispatcherProvider
import app.model4.AppEvent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AppLogger
import ru.jalnotro.R
import ru.jalnotro.feature.main.presentation.MainActivity
import app.download2.DownloadAppInfo
import app.download2.DownloadState as DownloadAppState
import ru.jalnotro.product.domain.manager.DownloadAppsManager
import ru.jalnotro.storage.domain.usecase.stand.GetStandSetUseCase
import ru.jalnotro.views.utils.extensions.loadImageAsBitmap
import usecase.GetDownloadingProgressNotificationUseCase

class GetDownloadingProgressNotificationUseCaseImpl(
    context: Context,
    createDownloadingAppsNotificationChannelUseCase: CreateDownloadingAppsNotificationChannelUseCase,
    downloadingManager: DownloadAppsManager,
    getStandSetUseCase: GetStandSetUseCase,
    dispatcherIo: DispatcherProvider
) : GetDownloadingProgressNotificationUseCase {

    private val context: Context
    private val createChannelUseCase: CreateDownloadingAppsNotificationChannelUseCase
    private val downloadingManager: DownloadAppsManager
    private val getStandSetUseCase: GetStandSetUseCase
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Maps an app id to the last info used as the speed baseline. Only infos in the Downloading
     * state are stored, which keeps the later casts valid. It is read and written only from the
     * single collecting coroutine.
     */
    private val lastStates = hashMapOf<String, DownloadAppInfo>()
    /**
     * Starts as null, which invoke() filters out, so collectors see nothing until the first event.
     * As a StateFlow it keeps only the latest value, so a slow collector can miss builders for
     * some apps when several update at once.
     */
    private val notificationState = MutableStateFlow<AppEvent?>(null)
    init {
        this.context = context
        this.createChannelUseCase = createDownloadingAppsNotificationChannelUseCase
        this.downloadingManager = downloadingManager
        this.getStandSetUseCase = getStandSetUseCase

        // The channel is created before collection starts, so builders refer to an existing
        // channel. The scope is not stored, so nothing in this class cancels the collection.
        CoroutineScope(dispatcherIo).launch {
            createChannelUseCase()
            subscribeDownloadingApps()
        }
    }


    /**
     * Any exception from building is logged and swallowed, so one bad emission does not end the
     * collection.
     */
    private suspend fun createNotifications(list: List<DownloadAppInfo>) {
        runCatching {
            list.filter {
                it.state is DownloadAppState.Downloading
            }.let {
                if (it.isEmpty()) {
                    // Cancels the notification with no tag and id 4. Clearing the baselines means
                    // a later download starts again from the fixed "time left" text.
                    NotificationManagerCompat.from(context).cancel(null, 4)
                    lastStates.clear()
                    notificationState.update { AppEvent.NoOp }
                }
                it.forEach {
                    createAppNotification(it)
                }
            }
        }.onFailure {
            AppLogger.error(it, "Failed to create downloading notification")
        }
    }

    private suspend fun subscribeDownloadingApps() {
        downloadingManager
            .appInfoFlow
            .collect {
                createNotifications(it)
            }
    }

    private suspend fun createAppNotification(downloadInfo: DownloadAppInfo) {
        // Notifications need the permission and, from Android O, an enabled channel
        val notificationsAllowed =
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                // From Android O, notifications also need to be enabled for the app, and the
                // channel found by ChannelLookup must not be muted with importance NONE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.areNotificationsEnabled() &&
                        ChannelLookup.findChannel(notificationManager).importance !=
                        NotificationManager.IMPORTANCE_NONE
                } else {
                    true
                }
            } else {
                false
            }
        if (!notificationsAllowed) {
            return
        }
        // Non-downloading states produce no builder.
        val downloadingState = downloadInfo.state as? DownloadAppState.Downloading ?: return
        // A failed icon load leaves the large icon empty but still builds the notification.
        val bitmap: Bitmap? = try {
            context.loadImageAsBitmap(downloadInfo.appInfo.iconUrl)
        } catch (ex: Throwable) {
            null
        }

        // Gives a whole percent; for example, 250 of 1000 bytes gives 25. When either count is
        // zero or less it gives -1.
        val progress =
            if (downloadingState.total > 0 && downloadingState.downloaded > 0)
                (downloadingState.downloaded * 100 / downloadingState.total).toInt()
            else
                -1
        val builder = NotificationCompat.Builder(
            context,
            "1423ab35-60a0-4d0c-4db2-ded6dcd9a8c2"
        ).apply {
            setSmallIcon(R.drawable.ic_notification)
            setLargeIcon(bitmap)
            setContentTitle(
                downloadInfo.appInfo.name
            )
            // The baseline is replaced on every update, so the speed is always measured over the
            // last interval. When the byte count has not changed, the baseline's timestamp moves
            // forward too.
            val currentState = lastStates[downloadInfo.appInfo.id]
            val lastDownloadTime = currentState?.downloadedDate
            // The first update for an app, or one with no new bytes, only records a baseline and
            // shows a fixed text.
            val timeLeft = if (currentState == null || lastDownloadTime == null ||
                (currentState.state as DownloadAppState.Downloading).downloaded ==
                downloadingState.downloaded
            ) {
                lastStates[downloadInfo.appInfo.id] = downloadInfo
                context.getString(R.string.common_time_left_one)
            } else {
                val lastState = currentState.state as DownloadAppState.Downloading
                val downloadingState = downloadInfo.state as DownloadAppState.Downloading
                val now = downloadInfo.downloadedDate?.time ?: 0
                val lastTime = lastDownloadTime.time

                // Remaining time is extrapolated from the speed since the previous update
                val elapsed = now - lastTime
                // The bytes left come from the baseline. The speed is the bytes gained over the
                // elapsed milliseconds, with a divisor of 1 so that a zero gain never divides by
                // zero.
                val bytesLeft = lastState.total - lastState.downloaded
                val bytesLoaded =
                    (downloadingState.downloaded - lastState.downloaded).takeIf { it != 0L } ?: 1L
                // For example, 2000 ms elapsed, a baseline of 400 of 1000 bytes and 500 now gives
                // 2000 * 600 / 100 = 12000 ms. A zero product gives 0.
                val timeRemaining =
                    (elapsed * bytesLeft).takeIf { it != 0L }?.let { it / bytesLoaded } ?: 0L

                val seconds = TimeUnit.MILLISECONDS.toSeconds(timeRemaining)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(timeRemaining)
                val hours = TimeUnit.MILLISECONDS.toHours(timeRemaining)

                // Picks the largest unit that stays readable. 12000 ms is shown as 12 seconds, and
                // 150000 ms as 2 minutes, because the whole minutes are truncated. The count is
                // also passed as the plural quantity.
                val timeLeftFormatted = when {
                    seconds < 60 -> context.resources.getQuantityString(
                        R.plurals.common_period_second,
                        seconds.toInt(),
                        seconds
                    )

                    minutes < 60 -> context.resources.getQuantityString(
                        R.plurals.common_period_minutes,
                        minutes.toInt(),
                        minutes
                    )

                    else -> context.resources.getQuantityString(
                        R.plurals.common_period_hours,
                        hours.toInt(),
                        hours
                    )
                }
                lastStates[downloadInfo.appInfo.id] = downloadInfo
                context.getString(R.string.common_time_left, timeLeftFormatted)
            }
            setContentText(timeLeft)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setContentIntent(createPendingIntent(downloadInfo.appInfo.id))
            setOnlyAlertOnce(true)
            setShowWhen(false)
            setOngoing(false)
            setCategory(NotificationCompat.CATEGORY_PROGRESS)
            setAutoCancel(true)
            // Each builder is marked as the summary of one shared group.
            setGroupSummary(true)
            setGroup("DOWNLOADING_GROUP")
            setAutoCancel(true)
            setOngoing(false)
            setProgress(100, progress, false)
        }
        // Each app's builder replaces the previous value, so the flow carries one app's builder at
        // a time.
        notificationState.update {
            AppEvent.NewApp(builder)
        }
    }


    private suspend fun createIntent(id: String): Intent {
        return Intent(context, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            data = generateDetailUri(id)
        }
    }

    /**
     * All apps use request code 0. Their PendingIntents still differ, because the intents carry
     * different data URIs, and intent matching compares the data.
     */
    private suspend fun createPendingIntent(id: String): PendingIntent {
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            context,
            0, createIntent(id),
            PendingIntent.FLAG_IMMUTABLE
        )
        return pendingIntent

    }

    /**
     * Suspends until the stand-set flow gives its first value, then uses that stand's domain as
     * the authority. The path is dl/details, with the app id in the appid query parameter.
     */
    private suspend fun generateDetailUri(id: String): Uri {
        val domain = getStandSetUseCase().first().domain
        return Uri.Builder().apply {
            scheme("https")
            authority(domain)
            appendPath("dl")
            appendPath("details")
            appendQueryParameter("appid", id)
        }.build()
    }

    /**
     * Returns the events without the initial null. Collectors get the latest event on subscribing
     * and each new one after that.
     */
    override fun invoke(): Flow<AppEvent> = notificationState.filterNotNull()
}
