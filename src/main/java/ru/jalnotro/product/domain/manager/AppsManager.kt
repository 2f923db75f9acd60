/*
 * Builds one sorted list of per-package app states by merging installed, bought, downloaded,
 * notified, queued and installing package data, and publishes it as a StateFlow. Gaining
 * subscribers on the private state triggers startup through handleActiveState; startup launches a
 * single combine over six upstream flows in this class's scope. Each combined emission rebuilds
 * the whole list from the union of bought, downloaded and installed package names, turning each
 * name into an AppState through getAppState. getAppState uses getTitle and getInstallSource for
 * fallbacks.
 */
package ru.jalnotro.product.domain.manager

import app.model3.BoughtApp
import dispatchers.DefaultDispatcher as AppDispatcher
import app.download2.DownloadAppInfo
import app.download2.DownloadState
import app.download2.MarkerTag
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import app.model4.InstalledAppInfo
import app.model4.Resource
import ru.jalnotro.core.domain.entity.InstallResult
import ru.jalnotro.core.utils.extensions.handleActiveState
import app.download3.AppState
import app.download3.AppVersion
import app.download3.DownloadProgress
import app.download3.Mode
import app.storage.api.NotifiedDownloadStorage
import app.analytics.defaults.GetInstallSourceUseCase
import app.util.isTrueValue

public class AppsManager(
    defaultDispatcher: AppDispatcher,
    private val installedAppsManager: InstalledAppsManager,
    private val boughtAppsManager: BoughtAppsManager,
    private val downloadAppsManager: DownloadAppsManager,
    private val notifiedDownloadStorage: NotifiedDownloadStorage,
    getInstallSource: GetInstallSourceUseCase,
    private val installAppsManager: InstallAppsManagerPackageInstaller,
) {
    private var job: Job? = null
    private val getInstallSourceUseCase: GetInstallSourceUseCase = getInstallSource
    /**
     * The scope uses the given dispatcher with a SupervisorJob, so a failure in one launched child
     * does not cancel the scope's other children.
     */
    private val scope: CoroutineScope = CoroutineScope(defaultDispatcher + SupervisorJob())
    /**
     * Starts true; startup flips it to false with compareAndSet, so the combine is launched at
     * most once per instance even if startup is called again.
     */
    private val started = AtomicBoolean(true)

    // Collection starts while the state has subscribers and stops 10 s after the last one leaves.
    private val _appsState = MutableStateFlow(listOf<AppState>()).also {
        it.handleActiveState(scope, { startup() }, {}, 10_000L)
    }

    public val appsState: StateFlow<List<AppState>> = _appsState.asStateFlow()

    private suspend fun startup() {
        // The compareAndSet succeeds only on the first call; every later call returns here without
        // launching another collector.
        if (!started.compareAndSet(true, false)) return
        // Clears the published list before the first combined emission arrives.
        _appsState.value = listOf()
        // The six-flow form of combine hands values over as an Array<Any> in argument order, so
        // the indexes cast below must match this order. Nothing is emitted until each flow has
        // produced a value.
        combine(
            installedAppsManager.installedApps.asStateFlow(),
            boughtAppsManager.boughtAppsState.map { list -> list.associateBy { it.data?.packageName } },
            downloadAppsManager.appInfoFlow.map { list -> list.associateBy { it.appInfo.packageName } },
            notifiedDownloadStorage.getNotifiedFlow(),
            installAppsManager.installQueue,
            installAppsManager.installingPackages
        ) { args: Array<Any> ->
            @Suppress("UNCHECKED_CAST")
            val installedApps = (args[0] as List<InstalledAppInfo>).associateBy { it.packageName }

            // Extract typed values
            val boughtApps = args[1] as Map<String, Resource<BoughtApp>>
            val downloadedAppsMap = args[2] as Map<String, DownloadAppInfo>
            val notifiedApps = args[3] as List<String>
            // Only the package name of each queued pair is kept; the Boolean is dropped.
            val installQueue = (args[4] as List<Pair<String, Boolean>>).map { it.first }
            val installingPackages = args[5] as List<String>

            val downloadedApps = HashMap(downloadedAppsMap)

            // Only packages that are bought, downloaded or installed get an entry; toSet removes
            // duplicates across the three sources. A package that appears only in the notified
            // list, the install queue or the installing list is left out.
            val apps = (boughtApps.keys + downloadedApps.keys + installedApps.keys)
                .toSet()
                .map { packageName ->
                    val installedApp = installedApps[packageName]
                    val boughtResource = boughtApps[packageName]
                    val downloadApp = downloadedApps[packageName]

                    val isNotified = packageName in notifiedApps

                    getAppState(
                        installedApp = installedApp,
                        boughtResource = boughtResource,
                        downloadInfo = downloadApp,
                        isHandled = isNotified,
                        appName = getTitle(boughtResource, downloadApp),
                        iconUrl = downloadApp?.appInfo?.iconUrl,
                        isPending = packageName in installQueue,
                        isInstalling = packageName in installingPackages,
                    )
                }.sortedBy { it.packageName }
            // Each emission replaces the whole list instead of patching single entries.
            _appsState.value = apps
        }.launchIn(scope)
    }

    private suspend fun getAppState(
        installedApp: InstalledAppInfo?,
        boughtResource: Resource<BoughtApp>?,
        downloadInfo: DownloadAppInfo?,
        isHandled: Boolean,
        appName: String?,
        iconUrl: String?,
        isPending: Boolean,
        isInstalling: Boolean,
    ): AppState {
        val installedVersionCode = installedApp?.versionCode

        val newVersionCode = downloadInfo?.appInfo?.versionInfo?.versionCode
        val downloadState = downloadInfo?.state

        // Success wins over Handled. With state Downloaded, installed versionCode 12 and
        // downloaded versionCode 10, the result is Success. With installed 9 it falls through to
        // Handled if the package was notified, otherwise null.
        val installResult = when {
            downloadState is DownloadState.Downloaded
                    && installedVersionCode != null
                    && (newVersionCode != null
                    && installedVersionCode >= newVersionCode) -> {
                InstallResult.Success
            }

            isHandled -> {
                InstallResult.Handled
            }

            else -> {
                null
            }
        }

        val bought = boughtResource?.data

        // The package name comes from the installed app first, then the bought data, then the
        // download info; it is empty only when all three are missing.
        val packageName = installedApp?.packageName
            ?: bought?.packageName
            ?: downloadInfo?.appInfo?.packageName
            ?: ""

        // isBought, isBuying and isPurchaseFailed each match one Resource subtype, so at most one
        // of them is true. isCanCancelInstalling is true exactly when the package is in the
        // install queue.
        return AppState(
            packageName = packageName,
            appId = bought?.appId ?: downloadInfo?.appInfo?.id,
            appName = appName.orEmpty(),
            installedVersion = installedApp?.let {
                AppVersion(it.versionName.orEmpty(), it.versionCode)
            },
            isBought = boughtResource is Resource.Data,
            isDownloading = downloadState is DownloadState.Downloading,
            downloadProgress = (downloadState as? DownloadState.Downloading)?.let {
                // -1 when the total size is not positive
                val percent = if (it.total > 0L) (100L * it.downloaded / it.total).toInt() else -1
                // With downloaded 250 and total 1000, percent is 100 * 250 / 1000 = 25.
                // Multiplying before dividing keeps the Long division from truncating the result
                // to 0.
                DownloadProgress(it.downloaded, it.total, percent)
            },
            isDownloaded = downloadState is DownloadState.Downloaded,
            isBuying = boughtResource is Resource.Loading,
            installResult = installResult,
            errorState = (downloadState as? DownloadState.Error)?.error?.let {
                // Set only when the download state is Error. The when maps each MarkerTag subtype
                // to its matching Mode singleton.
                when (it) {
                    is MarkerTag.Unknown -> Mode.Unknown.INSTANCE
                    is MarkerTag.NoInternet -> Mode.NoInternet.INSTANCE
                    is MarkerTag.NotEnoughSpace -> Mode.NotEnoughSpace.INSTANCE
                    is MarkerTag.FourthMarker -> Mode.Variant4.INSTANCE
                    is MarkerTag.NotAuthorized -> Mode.NotAuthorized.INSTANCE
                }
            },
            apkSources = downloadInfo?.apkSources,
            isPurchaseFailed = boughtResource is Resource.Error,
            appIcon = (iconUrl ?: downloadInfo?.appInfo?.iconUrl),
            downloadedDate = downloadInfo?.downloadedDate,
            appInfo = downloadInfo?.appInfo,
            isUpdate = downloadInfo?.isUpdate.isTrueValue(),
            installSource = getInstallSource(packageName, downloadInfo?.downloadSource),
            isCanCancelInstalling = isPending,
            slug = bought?.slug ?: downloadInfo?.appInfo?.slug,
            isInstalling = isInstalling,
        )
    }

    /**
     * Returns the recorded install source of the package, or the download source if there is none.
     */
    private suspend fun getInstallSource(packageName: String, downloadSource: String?): String? {
        // Suspends once per app on every combined emission, so its cost grows with the number of
        // packages.
        val installSource = getInstallSourceUseCase.invoke(packageName)
        return installSource ?: downloadSource
    }

    private fun getTitle(
        boughtResource: Resource<BoughtApp>?,
        downloadInfo: DownloadAppInfo?
    ): String {
        // The bought app name wins; otherwise the downloaded app name is used, and an empty string
        // when neither exists.
        val bought = boughtResource?.data
        return bought?.appName ?: (downloadInfo?.appInfo?.name ?: "")
    }
}
