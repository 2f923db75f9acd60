/*
 * Reads the list of downloaded updates and splits it in two. Updates that this app already has an
 * active package installer session for are sent to the installer as pre-approved installs. The
 * rest drive a single "all updates downloaded" notification. A stored notified flag carries state
 * between runs: it is set when that notification is posted so later runs skip it, and cleared when
 * the notification is cancelled. If the read fails, the error is logged and the worker still
 * returns success, so WorkManager does not retry.
 */
package ru.jalnotro.update.domain.worker

import android.content.Context

import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import installapps.InstallAppsUseCase

import logging.AppLogger

import app.update.DownloadUpdateInfo

import ru.jalnotro.core.entity.AppSource

import app.update2.NotificationCanceller
import app.update2.DeleteNewAppUpdatesNotificationUseCase
import app.update2.GetDownloadedUpdatesInfoUseCase
import usecase.GetDownloadedUpdatesNotifiedUseCase
import usecase.SetDownloadedUpdatesNotifiedUseCase
import app.update2.ShowAllAppUpdatesDownloadedNotificationUseCase

@HiltWorker
internal class CheckAppUpdatesDownloadedWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted params: WorkerParameters,
    private val getDownloadedUpdatesInfoUseCase: GetDownloadedUpdatesInfoUseCase,
    private val showAllAppUpdatesDownloadedNotificationUseCase: ShowAllAppUpdatesDownloadedNotificationUseCase,
    private val deleteAllAppUpdatesDownloadedNotificationUseCase: NotificationCanceller,
    private val getDownloadedUpdatesNotifiedUseCase: GetDownloadedUpdatesNotifiedUseCase,
    private val setDownloadedUpdatesNotifiedUseCase: SetDownloadedUpdatesNotifiedUseCase,
    private val deleteNewAppUpdatesNotificationUseCase: DeleteNewAppUpdatesNotificationUseCase,
    private val installAppsUseCase: InstallAppsUseCase,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Any exception from the read is caught here, and the branch below checks isSuccess
        // instead of letting it propagate.
        val result = runCatching { getDownloadedUpdatesInfoUseCase.getDownloadedApps() }
            .onFailure {
                AppLogger.error("Failed to get downloaded updates")
            }
        return if (result.isSuccess) {
            val downloadedUpdates = result.getOrThrow()
            val autoInstallApps = mutableListOf<DownloadUpdateInfo>()
            val notAutoInstallApps = mutableListOf<DownloadUpdateInfo>()
            downloadedUpdates.forEach { downloadUpdateInfo ->
                val packageInstaller = context.packageManager.packageInstaller
                // mySessions lists only the installer sessions created by this app, and it is
                // queried again for each update.
                val sessions = packageInstaller.mySessions
                val isDownloadStarted = sessions.any {
                    it.isActive && it.appPackageName == downloadUpdateInfo.packageName
                }
                // Both conditions are required. For example, an active session for an update not
                // yet marked downloaded still puts that update in notAutoInstallApps.
                if (isDownloadStarted && downloadUpdateInfo.isDownloaded) {
                    autoInstallApps.add(downloadUpdateInfo)
                } else {
                    notAutoInstallApps.add(downloadUpdateInfo)
                }
            }
            // Called even when nothing qualifies, then with an empty array. These installs are
            // marked pre-approved.
            installAppsUseCase.installApps(
                autoInstallApps.map { downloadUpdateInfo ->
                    AppSource(
                        apkSources = downloadUpdateInfo.apkSources!!,
                        appName = downloadUpdateInfo.appName,
                        packageName = downloadUpdateInfo.packageName,
                        installSource = null,
                        appId = downloadUpdateInfo.appId,
                        slug = downloadUpdateInfo.slug,
                        isPreApproved = true,
                        isUpdate = downloadUpdateInfo.isUpdate,
                    )
                }.toTypedArray()
            )
            // The notification is posted only when there are remaining updates and every one of
            // them is downloaded. For example, if two updates remain and one is still downloading,
            // shouldNotify is false.
            val shouldNotify = notAutoInstallApps.isNotEmpty() && notAutoInstallApps.all { it.isDownloaded }
            val downloadedUpdatesNotified = getDownloadedUpdatesNotifiedUseCase.fetchDownloadedUpdatesNotified()
            if (shouldNotify) {
                // Once the flag is true, later runs post nothing until the else branch resets the
                // flag.
                if (downloadedUpdatesNotified.not()) {
                    // The new-updates notification is removed before the downloaded notification
                    // is posted, so both are never shown together from this path.
                    deleteNewAppUpdatesNotificationUseCase.cancelUpdatesNotification()
                    setDownloadedUpdatesNotifiedUseCase.setDownloadedUpdatesNotified(true)
                    showAllAppUpdatesDownloadedNotificationUseCase.postNotifications(notAutoInstallApps)
                }
            } else {
                // Clearing the flag lets a later run, in which all remaining updates are
                // downloaded, post the notification again.
                setDownloadedUpdatesNotifiedUseCase.setDownloadedUpdatesNotified(false)
                NotificationCanceller.NotificationHelper.cancel(deleteAllAppUpdatesDownloadedNotificationUseCase)
            }
            Result.success()
        } else {
            // A failed read also reports success, matching the logged-only handling above.
            Result.success()
        }
    }
}
