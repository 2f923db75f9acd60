/*
 * Watches a debounced stream of app states and turns changes into AppNotification events and
 * follow-up actions: installing downloaded apps, confirming installs, clearing failed purchases
 * and deleting failed downloads. subscribe launches a collector on scope, and each debounced list
 * passes under the mutex through four handlers in a fixed order. Each handler keeps a map, keyed
 * by package name, of apps already handled in its condition. Keys that leave the condition are
 * dropped, so an app that re-enters it is handled again. Events go into the channel and reach
 * consumers through getStates.
 */
package ru.jalnotro.product.domain.manager

import dispatchers.DefaultDispatcher
import app.download3.AppState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.model3.BoughtApp
import ru.jalnotro.core.domain.AppNotification
import ru.jalnotro.core.domain.entity.InstallResult
import ru.jalnotro.core.entity.AppSource
import ru.jalnotro.product.domain.usecase.AppsManagerHolder
import ru.jalnotro.product.domain.usecase.BoughtAppsManagerHolder
import ru.jalnotro.product.domain.usecase.ConfirmInstallAppUseCaseImpl
import ru.jalnotro.product.domain.usecase.InstallAppsUseCaseImpl
import ru.jalnotro.product.domain.usecase.NotifiedDownloadStorageHolder
import app.state.StateController
import usecases.DeleteDownloadUseCase
import app.util.isTrue

public class AppNotificationManagerImpl(defaultDispatcher: DefaultDispatcher, private val getAppsStateUseCase: AppsManagerHolder, private val startInstallAppUseCase: InstallAppsUseCaseImpl, private val removePayInProgressAppsUseCase: BoughtAppsManagerHolder, private val deleteDownloadUseCase: DeleteDownloadUseCase, private val confirmInstallAppUseCase: ConfirmInstallAppUseCaseImpl, private val setDownloadNotifiedUseCase: NotifiedDownloadStorageHolder) : StateController {

    /**
     * SupervisorJob keeps a failed child from cancelling the scope, so subscribe can launch again
     * after stop.
     */
    public val scope: CoroutineScope = CoroutineScope(defaultDispatcher + SupervisorJob())

    /**
     * send suspends once the buffer is full and nothing collects getStates, which stalls the
     * handler while it holds the mutex.
     */
    public val channel: Channel<AppNotification> = Channel(Channel.BUFFERED)

    /**
     * Holds apps already seen as downloaded with apk sources, so install or batch notification
     * happens once per download.
     */
    private val pendingDownloads: MutableMap<String, AppState> = LinkedHashMap()
    private val purchaseFailedApps: MutableMap<String, AppState> = LinkedHashMap()
    private val downloadErrorApps: MutableMap<String, AppState> = LinkedHashMap()
    private val installedApps: MutableMap<String, AppState> = LinkedHashMap()
    private val mutex = Mutex()
    private var subscriptionJob: Job? = null

    @OptIn(FlowPreview::class)
    override fun subscribe() {
        // Only the first state received after subscribing is handled with afterResume set
        var afterResume = true
        this.subscriptionJob = scope.launch {
            // debounce emits a list only after one second without a newer one, so a burst of state
            // changes is handled as its last list.
            getAppsStateUseCase.appsManager.appsState.debounce(1000L).collect { apps ->
                handleStateUpdate(apps, afterResume)
                afterResume = false
            }
        }
    }

    override fun stop() {
        // Only the collector is cancelled; the maps keep their contents, so apps tracked before
        // stop do not notify again after a new subscribe.
        subscriptionJob?.cancel()
    }

    override fun getStates(): Flow<AppNotification> {
        // With receiveAsFlow, several collectors share the channel and each event goes to only one
        // of them.
        return channel.receiveAsFlow()
    }

    private suspend fun handleStateUpdate(apps: List<AppState>, skipNotify: Boolean) {
        // The mutex keeps one update's four passes from interleaving with another's, since all of
        // them read and write the maps.
        mutex.withLock {
            handleDownloaded(apps, skipNotify)
            handlePurchaseFailed(apps)
            handleDownloadErrors(apps)
            handleInstalled(apps)
        }
    }

    private suspend fun handleDownloaded(apps: List<AppState>, skipNotify: Boolean) {
        // An app counts as downloaded only when its apk source list is non-null and non-empty.
        val currentDownloaded = apps.filter { it.isDownloaded && !it.apkSources.isNullOrEmpty() }
        // Forgetting apps that left the downloaded set lets a later re-download be processed
        // again.
        pendingDownloads.keys.filter { key -> currentDownloaded.none { it.packageName == key } }
            .forEach { pendingDownloads.remove(it) }

        // Apps that already have an install result are excluded, so a finished or failed install
        // does not start another install.
        val newlyDownloaded = currentDownloaded.filter { !pendingDownloads.containsKey(it.packageName) && it.installResult == null }
        processNewDownloaded(newlyDownloaded, skipNotify)
    }

    private suspend fun handlePurchaseFailed(apps: List<AppState>) {
        val currentFailed = apps.filter { it.isPurchaseFailed.isTrue() }
        purchaseFailedApps.keys.filter { key -> currentFailed.none { it.packageName == key } }
            .forEach { purchaseFailedApps.remove(it) }

        val newlyFailed = currentFailed.filter { !purchaseFailedApps.containsKey(it.packageName) }
        processNewPurchaseFailed(newlyFailed)
    }

    private suspend fun handleInstalled(apps: List<AppState>) {
        val currentInstalled = apps.filter { it.installResult == InstallResult.Success }
        installedApps.keys.filter { key -> currentInstalled.none { it.packageName == key } }
            .forEach { installedApps.remove(it) }

        val newlyInstalled = currentInstalled.filter { !installedApps.containsKey(it.packageName) }
        processNewInstall(newlyInstalled)
    }

    private suspend fun handleDownloadErrors(apps: List<AppState>) {
        val currentErrors = apps.filter { it.errorState != null }
        downloadErrorApps.keys.filter { key -> currentErrors.none { it.packageName == key } }
            .forEach { downloadErrorApps.remove(it) }

        val newlyErrors = currentErrors.filter { !downloadErrorApps.containsKey(it.packageName) }
        processNewDownloadError(newlyErrors)
    }

    private suspend fun processNewDownloaded(apps: List<AppState>, skipNotify: Boolean) {
        apps.forEach { pendingDownloads[it.packageName] = it }

        // Example: if the first list after subscribe brings 3 new downloads, one
        // NotifyWaitForInstall is sent with the size of the whole pending map (3 if it was empty)
        // and nothing is installed. A single new app, or any later update, goes to the install
        // branch.
        if (apps.size > 1 && skipNotify) {
            val notifiedApps = pendingDownloads.values
            channel.send(AppNotification.NotifyWaitForInstall(notifiedApps.size))
        } else {
            // Installation is skipped entirely if any downloaded app has no apk sources
            run install@{
                val sources = apps.filter { it.isDownloaded }.map {
                    AppSource(
                        apkSources = it.apkSources ?: return@install,
                        appName = it.appName,
                        packageName = it.packageName,
                        installSource = it.installSource,
                        appId = it.appId.orEmpty(),
                        slug = it.slug,
                        isUpdate = it.isUpdate
                    )
                }
                // This branch also runs when no app is new, so installApps can receive an empty
                // array.
                startInstallAppUseCase.installApps(sources.toTypedArray())
            }
        }

        // Each new download is recorded in notified storage, whichever branch ran.
        apps.forEach { setDownloadNotifiedUseCase.notifiedDownloadStorage.save(it.packageName) }
    }

    private suspend fun processNewInstall(apps: List<AppState>) {
        apps.forEach { app ->
            installedApps[app.packageName] = app

            if (app.installResult == InstallResult.Success) {
                // The success notification is queued before the install is confirmed.
                channel.send(AppNotification.NotifyInstallSuccess(app.appName, app.isUpdate))
                confirmInstallAppUseCase.confirmInstall(app.appId.orEmpty(), app.packageName, app.slug)
            }
        }
    }

    private suspend fun processNewPurchaseFailed(apps: List<AppState>) {
        apps.forEach { app ->
            purchaseFailedApps[app.packageName] = app
            // Each newly failed purchase sends its own notification and is then removed from the
            // in-progress bought apps.
            channel.send(AppNotification.NotifyPurchaseFailed(app.appName))
            removePayInProgressAppsUseCase.boughtAppManager.removeInProgressApp(
                BoughtApp(
                    appId = app.appId.orEmpty(),
                    packageName = app.packageName,
                    slug = app.slug
                )
            )
        }
    }

    private suspend fun processNewDownloadError(apps: List<AppState>) {
        apps.forEach { app ->
            downloadErrorApps[app.packageName] = app
            app.errorState?.let { error ->
                channel.send(AppNotification.NotifyDownloadError(app.appName, error))
            }
            // The download is deleted once per error. The package stays in downloadErrorApps until
            // its error clears, so later updates skip it.
            deleteDownloadUseCase.deleteDownload(app.packageName)
        }
    }
}
