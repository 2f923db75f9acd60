/*
 * Checks installed apps for newer published versions in the background and then posts or clears
 * the update notification. doWork fetches the versions and passes the response to handleResponse.
 * On success, it drops apps already notified at their current version code and records the rest as
 * notified. If any remain, it cancels the downloaded-update notifications and posts new ones; if
 * none remain, it clears the updates notification. After the response is handled, the periodic
 * worker is rescheduled.
 */
package ru.jalnotro.update.domain.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.model4.ApplicationDetails
import ru.jalnotro.core.domain.handleResponse
import ru.jalnotro.core.utils.extensions.longOrZero
import ru.jalnotro.storage.domain.usecase.updates.GetAppUpdateNotifiedUseCaseImpl
import app.update2.CanNotifyAppUpdateUseCase
import app.update2.DeleteNewAppUpdatesNotificationUseCase
import app.update2.GetNewVersionsForInstalledAppsUseCase
import app.update2.NotificationCanceller
import app.update2.SchedulePeriodicAppsUpdatesWorkerUseCase
import app.update2.SetAppUpdateNotifiedUseCase
import app.update2.ShowNewAppUpdatesNotificationUseCase

class CheckAppUpdateWorker(
    context: Context,
    params: WorkerParameters,
    private val getNewVersionsForInstalledAppsUseCase: GetNewVersionsForInstalledAppsUseCase,
    private val showNewAppUpdatesNotificationUseCase: ShowNewAppUpdatesNotificationUseCase,
    private val deleteNewAppUpdatesNotificationUseCase: DeleteNewAppUpdatesNotificationUseCase,
    private val schedulePeriodicAppsUpdatesWorkerUseCase: SchedulePeriodicAppsUpdatesWorkerUseCase,
    private val deleteAllAppUpdatesDownloadedNotificationUseCase: NotificationCanceller,
    private val canNotifyAppUpdateUseCase: CanNotifyAppUpdateUseCase,
    private val setAppUpdateNotifiedUseCase: SetAppUpdateNotifiedUseCase,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val appsUpdatesResponse = getNewVersionsForInstalledAppsUseCase.invoke()

        // Stays retry unless the success or not-authorized callback runs, so other response
        // outcomes make WorkManager retry.
        var result: Result = Result.retry()
        handleResponse(
            appsUpdatesResponse,
            onSuccess = { appsUpdates ->
                val newUpdates = filterNotifiedApps(appsUpdates.apps)
                if (newUpdates.isNotEmpty()){
                    // Downloaded-update notifications are cancelled before new update
                    // notifications are posted.
                    NotificationCanceller.NotificationHelper.cancel(deleteAllAppUpdatesDownloadedNotificationUseCase)
                    showNewAppUpdatesNotificationUseCase.postNotifications(newUpdates)
                } else {
                    // Nothing new to report, so any update notification left from an earlier run
                    // is removed.
                    deleteNewAppUpdatesNotificationUseCase.cancelUpdatesNotification()
                }
                result = Result.success()
            },
            onNotAuthorized = {
                deleteNewAppUpdatesNotificationUseCase.cancelUpdatesNotification()
                result = Result.success()
                true
            }
        )
        // Runs whatever the result is, so the periodic schedule is restored even when this run
        // asks for a retry.
        schedulePeriodicAppsUpdatesWorkerUseCase.invoke()

        return result
    }

    // Keeps apps whose published version is newer than the last notified one and marks them as notified.
    private suspend fun filterNotifiedApps(apps: List<ApplicationDetails>): List<ApplicationDetails> =
        apps.filter { app ->
            val latestCode = app.publishedVersion?.code ?: return@filter false
            val canNotify = canNotifyAppUpdateUseCase as GetAppUpdateNotifiedUseCaseImpl
            try {
                // Apps with no published version were already dropped. A stored code of 7 against
                // a latest code of 8 keeps the app, while equal codes drop it.
                canNotify.appUpdateNotifiedDao.findByPackageName(app.packageName)?.code.longOrZero() < latestCode
            } catch (t: Throwable) {
                // A failed lookup counts the app as new, so errors cause an extra notification
                // rather than none.
                true
            }
        }.also { newList ->
            newList.forEach { app ->
                app.publishedVersion?.let { vi ->
                    setAppUpdateNotifiedUseCase.markNotified(app.packageName, vi.code)
                }
            }
        }
}
