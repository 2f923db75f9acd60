package ru.jalnotro.update.domain.manager

import app.update.UpdateState
import app.storage.FreeSpaceChecker
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.g2_2
import kotlinx.coroutines.SupervisorJob
import mm.StartDownloadUseCase
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.auth.common.domain.usecase.GetCurrentUserStateUseCase
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.domain.entity.exception.NotEnoughSpaceException
import ru.jalnotro.core.domain.entity.exception.TooSmallSpaceException
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.utils.extensions.handleActiveState
import ru.jalnotro.core.utils.extensions.longOrZero
import ru.jalnotro.core.utils.extensions.toAnalyticsProduct
import ru.jalnotro.product.domain.usecase.AppsManagerHolder
import ru.jalnotro.product.domain.usecase.InstalledAppsManagerHolder
import ru.jalnotro.product.domain.usecase.PreApprovalInstallDialogUseCaseImpl
import ru.jalnotro.product.domain.usecase.StorageUtils
import ru.jalnotro.product.domain.usecase.UpdateLastVersionsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.LastVersionsDaoHolder
import app.action.createEvent
import dispatchers.DefaultDispatcher

/**
 * Singleton holding the updates that are ready to load for installed apps. The list is refreshed
 * only while the installed-apps collection below is running.
 */
@Singleton
class UpdatesManager @Inject constructor(
    defaultDispatcher: DefaultDispatcher,
    private val getAppsStateUseCase: AppsManagerHolder,
    private val getInstalledAppsInfoFlowUseCase: InstalledAppsManagerHolder,
    private val getLastVersionsFlowUseCase: LastVersionsDaoHolder,
    private val updateLastVersionsUseCase: UpdateLastVersionsUseCaseImpl,
    private val startDownloadUseCase: StartDownloadUseCase,
    private val getCurrentUserStateUseCase: GetCurrentUserStateUseCase,
    private val getFreeSpaceUseCase: StorageUtils,
    private val hasSpaceForAppUseCase: FreeSpaceChecker,
    private val recordEventUseCase: RecordEventUseCase,
    private val preApprovalInstallDialogUseCase: PreApprovalInstallDialogUseCaseImpl
) {

    private val scope = CoroutineScope(defaultDispatcher.plus(SupervisorJob()))

    private val _updateStats = MutableStateFlow(emptyList<UpdateState.ReadyToLoad>())

    private var updateAllJob: g2_2? = null

    init {
        // Collection of installed apps is started and stopped through these callbacks, tied to the
        // activity of _updateStats.
        _updateStats.handleActiveState(
            scope = scope,
            onActive = ::updateStatsOnActive,
            onInactive = ::updateStatsOnInactive
        )
    }

    val updateStats = _updateStats.asStateFlow()

    /**
     * Fails with NotEnoughSpaceException, and starts nothing, when even the largest update does
     * not fit. For updates of 50 and 30 bytes, maxSize is 50 and totalSize is 80.
     */
    suspend fun startUpdateAll(screenName: ScreenName.MyApps): Result<List<AppInfo>> {
        // Snapshot, so the space checks and the downloads all use the same list even if new states
        // are emitted meanwhile.
        val forUpdate = _updateStats.value.toList()
        val maxItem = forUpdate.maxByOrNull { it.size }
        // With no updates, maxItem is null and maxSize falls back through longOrZero.
        val maxSize = maxItem?.size.longOrZero()
        val totalSize = forUpdate.sumOf { it.size }
        val freeSpace = getFreeSpaceUseCase.getAvailableStorageBytes()
        val enoughFreeSpaceForMax = hasSpaceForAppUseCase.hasEnoughFreeSpace(maxSize)
        val enoughFreeSpace = hasSpaceForAppUseCase.hasEnoughFreeSpace(totalSize)
        return when {
            !enoughFreeSpaceForMax -> {
                // The analytics event is sent only when there is a largest item to report.
                maxItem?.let {
                    recordEventUseCase(
                        AnalyticsEventName.ERROR_NO_FREE_SPACE.createEvent(
                            product = it.appInfo.toAnalyticsProduct()
                        )
                    )
                }
                Result.failure(NotEnoughSpaceException(maxSize, freeSpace))
            }

            else -> {
                val appInfoList = forUpdate.map { it.appInfo }.toTypedArray()

                // The pre-approval dialog is requested for all apps before any download starts.
                preApprovalInstallDialogUseCase(*appInfoList)

                // Downloads start even when only the largest update fits; the caller is told about the shortage.
                forUpdate.forEach {
                    startDownloadUseCase(it.appInfo, com.google.gson.internal.b_2.b(screenName))
                }
                // The app list is returned only when the total size fits.
                if (enoughFreeSpace) {
                    Result.success(forUpdate.map {
                        it.appInfo
                    })
                } else {
                    Result.failure(TooSmallSpaceException(maxSize, freeSpace))
                }
            }
        }
    }

    private var updateStatsJob: g2_2? = null

    private fun updateStatsOnActive() {
        updateStatsJob = getInstalledAppsInfoFlowUseCase
            .getInstalledAppsFlow()
            .distinctUntilChanged()
            .onEach { value ->
                val updatesId = mutableSetOf<String?>()

                value.forEach { installedAppInfo ->
                    val found = getAppsStateUseCase.getAppState(installedAppInfo.packageName, installedAppInfo.versionCode)
                    updatesId.add(found?.appInfo?.appId)
                }

                // Only ReadyToLoad states are published; each kept app's state is queried a second
                // time here.
                _updateStats.emit(
                    value
                        .mapNotNull {
                            if (it.packageName in updatesId) getAppsStateUseCase.getAppState(it.packageName, it.versionCode) else null
                        }
                        .filterIsInstance<UpdateState.ReadyToLoad>()
                )
            }
            .launchIn(scope)
    }

    private fun updateStatsOnInactive() {
        updateStatsJob?.cancel()
        // Cleared so that the next activation starts a new collection.
        updateStatsJob = null
    }
}
