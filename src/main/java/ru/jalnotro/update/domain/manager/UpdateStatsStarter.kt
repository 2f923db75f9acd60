/*
 * Builds the manager's sorted list of update states from the app download states and the stored
 * latest versions, and rebuilds it whenever either flow emits. A second collection watches the
 * installed apps and the current user, and relaunches the update-all job that requests latest
 * versions for the installed packages. That second job is stored as updateStatsJob, and its
 * completion cancels the first, so cancelling it stops both.
 */
package ru.jalnotro.update.domain.manager

import java.util.Date
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import ru.jalnotro.core.domain.entity.DistributionModel
import app.download3.AppVersion
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.utils.extensions.longOrZero
import ru.jalnotro.storage.domain.usecase.LastVersionsFlow
import updates.UpdateNotification
import app.update.UpdateState
import app.update.UpdateState.Loaded
import app.update.UpdateState.Loading
import app.update.UpdateState.PrepareToLoad
import app.update.UpdateState.ReadyToLoad

internal class UpdateStatsStarter(
    val manager: UpdatesManager
) {

    suspend operator fun invoke() {
        // statsState is assigned only after the whole list is built, so reads of it inside the
        // mapping see the previous emission's list.
        val statsJob = combine(
            manager.getAppsStateUseCase.appsManager.appsState,
            LastVersionsFlow(manager.getLastVersionsFlowUseCase.lastVersionsDao.getLastVersions())
        ) { states, appsInfo ->
            manager.statsState.value = states.mapNotNull { state ->
                val info = appsInfo.firstOrNull { it.packageName == state.packageName } ?: state.appInfo
                // Stored latest-version info wins over the state's own info, and an app with
                // neither is dropped. The filters then keep only free or bought apps whose offered
                // version code beats the installed one, or that are downloading or downloaded. A
                // missing version counts as 0, so an uninstalled app offering 12 stays.
                info?.let { state to it }
            }.filter { (state, info) ->
                info.distributionModel == DistributionModel.Free || state.isBought
            }.filter { (state, info) ->
                (info.versionInfo?.versionCode ?: 0L) > (state.installedVersion?.versionCode ?: 0L) ||
                    state.isDownloading || state.isDownloaded
            }.map { (state, info) ->
                val isUpdate = info.isUpdate(state.installedVersion)
                when {
                    // Progress is shown only when it is known and non-negative; otherwise the
                    // download counts as still preparing.
                    state.isDownloading ->
                        state.downloadProgress?.takeIf { it.progress >= 0 }?.run {
                            Loading(isUpdate, info, progress, totalBytes)
                        } ?: PrepareToLoad(isUpdate, info)

                    !state.isDownloaded -> {
                        // An app that was loading without an error is scheduled again shortly,
                        // otherwise a still pending schedule is kept
                        val current = manager.statsState.value.firstOrNull { it.appInfo.id == info.id }
                        // For example, an app that was Loading or PrepareToLoad and now has no
                        // error gets Cancelled with showTillMs now plus 500. An earlier Cancelled
                        // is carried over only while its showTillMs has not passed; otherwise the
                        // notification is null.
                        val notification =
                            if ((current is Loading || current is PrepareToLoad) && state.errorState == null) {
                                UpdateNotification.Cancelled(System.currentTimeMillis() + 500L)
                            } else {
                                current?.notification?.takeIf {
                                    (it as? UpdateNotification.Cancelled)
                                        ?.run { showTillMs >= System.currentTimeMillis() } == true
                                }
                            }
                        ReadyToLoad(
                            isUpdate,
                            info,
                            info.versionInfo?.apkSize.longOrZero(),
                            notification
                        )
                    }

                    // A download that finished 2000 ms ago gets Completed with showTillMs now plus
                    // 3000; from 5000 ms on, no notification is set. A downloaded app without a
                    // date falls to the last branch, which gives it the current date and no
                    // notification.
                    state.downloadedDate != null -> {
                        val downloadedDate = state.downloadedDate!!
                        // Delayed until five seconds after the download finished
                        val notification =
                            if (System.currentTimeMillis() - downloadedDate.time < 5000L) {
                                UpdateNotification.Completed(
                                    System.currentTimeMillis() + 5000L -
                                        (System.currentTimeMillis() - downloadedDate.time)
                                )
                            } else {
                                null
                            }
                        Loaded(
                            isUpdate,
                            info,
                            downloadedDate,
                            state.apkSources,
                            notification
                        )
                    }

                    else -> Loaded(isUpdate, info, Date(), state.apkSources, null)
                }
            }.sortedWith(UpdateState.DefaultComparator)
        }
            .launchIn(manager.scope)

        // Each emission with user data present cancels the previous update-all job and launches a
        // new one, so only the latest package list is requested. An empty list launches a job that
        // does nothing.
        combine(
            manager.getInstalledAppsInfoFlowUseCase.installedAppsManager.installedApps,
            manager.getCurrentUserStateUseCase.getCurrentUserState(),
        ) { installedApps, currentUser ->
            currentUser.data?.let {
                val packageNames = installedApps.map { it.packageName }
                manager.updateAllJob?.cancel()
                manager.updateAllJob = manager.scope.launch {
                    packageNames.takeIf { it.isNotEmpty() }?.let {
                        manager.updateLastVersionsUseCase(packageNames)
                    }
                }
            }
        }.launchIn(manager.scope).also {
            // Cancelling or completing this job also cancels the states job, which is how the
            // canceller stops both.
            manager.updateStatsJob = it
            it.invokeOnCompletion { statsJob.cancel() }
        }
    }

}

/** An offered version above the installed one is an update; an app not installed is a new install. */
private fun AppInfo.isUpdate(installed: AppVersion?): Boolean =
    installed != null && (versionInfo?.versionCode ?: 0L) > installed.versionCode
