/*
 * Holds the list of update states and starts downloads for every update that is ready to load,
 * after checking storage space. The states live in statsState, whose activity starts and stops the
 * work run in scope, and callers read them through updateStates. startUpdateAll reads the current
 * snapshot and refuses the batch when even its largest item would not fit. Otherwise it asks for
 * install pre-approval once and then starts each download.
 */
package ru.jalnotro.update.domain.manager

import app.update.UpdateState
import app.storage.FreeSpaceChecker
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import usecase.StartDownloadUseCase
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
import ru.jalnotro.product.domain.usecase.GetFreeSpaceUseCase
import ru.jalnotro.product.domain.usecase.UpdateLastVersionsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.LastVersionsDaoHolder
import app.action.createEvent
import dispatchers.DefaultDispatcher

/**
 * As a singleton, one scope and one statsState are shared by every place this manager is injected.
 */
@Singleton
class UpdatesManager @Inject constructor(
    defaultDispatcher: DefaultDispatcher,
    internal val getAppsStateUseCase: AppsManagerHolder,
    internal val getInstalledAppsInfoFlowUseCase: InstalledAppsManagerHolder,
    internal val getLastVersionsFlowUseCase: LastVersionsDaoHolder,
    internal val updateLastVersionsUseCase: UpdateLastVersionsUseCaseImpl,
    private val startDownloadUseCase: StartDownloadUseCase,
    internal val getCurrentUserStateUseCase: GetCurrentUserStateUseCase,
    private val getFreeSpaceUseCase: GetFreeSpaceUseCase,
    private val hasSpaceForAppUseCase: FreeSpaceChecker,
    private val recordEventUseCase: RecordEventUseCase,
    private val preApprovalInstallDialogUseCase: PreApprovalInstallDialogUseCaseImpl
) {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope or its other
     * children.
     */
    internal val scope = CoroutineScope(defaultDispatcher.plus(SupervisorJob()))

    /**
     * Starts as an empty list, which startUpdateAll treats as nothing to update.
     */
    internal val statsState = MutableStateFlow(emptyList<UpdateState>())

    internal var updateAllJob: Job? = null

    init {
        // Collection of app states and installed apps is started and stopped through these
        // callbacks, tied to the activity of statsState.
        statsState.handleActiveState(
            scope = scope,
            onActive = { UpdateStatsStarter(this).invoke() },
            onInactive = { UpdateStatsCanceller(this).invoke() }
        )
    }

    val updateStates = statsState.asStateFlow()

    suspend fun startUpdateAll(screenName: ScreenName.MyApps): Result<List<AppInfo>> {
        // Only a snapshot of the current value is used, and entries in any other state are
        // skipped.
        val forUpdate = statsState.value.filterIsInstance<UpdateState.ReadyToLoad>()
        val maxItem = forUpdate.maxByOrNull { it.size }
        // With no ReadyToLoad entries maxItem is null, and longOrZero supplies the size that is
        // checked.
        val maxSize = maxItem?.size.longOrZero()
        val totalSize = forUpdate.sumOf { it.size }
        val freeSpace = getFreeSpaceUseCase.getFreeSpace()
        val enoughFreeSpaceForMax = hasSpaceForAppUseCase.hasEnoughFreeSpace(maxSize)
        // Sizes 300 and 500 give maxSize 500 and totalSize 800: the largest item must fit alone,
        // and the sum decides whether the result is a success.
        val enoughFreeSpace = hasSpaceForAppUseCase.hasEnoughFreeSpace(totalSize)
        return when {
            !enoughFreeSpaceForMax -> {
                // The analytics event names only the largest app, since that is the item the check
                // failed on; no download is started on this path.
                maxItem?.let {
                    recordEventUseCase.recordEvent(
                        AnalyticsEventName.ERROR_NO_FREE_SPACE.createEvent(
                            product = it.appInfo.toAnalyticsProduct()
                        )
                    )
                }
                // freeSpace is only passed into the exceptions and is never compared here.
                Result.failure(NotEnoughSpaceException(maxSize, freeSpace))
            }

            else -> {
                val appInfoList = forUpdate.map { it.appInfo }.toTypedArray()

                // Pre-approval is requested once for the whole batch, before any download starts.
                preApprovalInstallDialogUseCase.requestPreapproval(appInfoList)

                // Downloads start even when only the largest update fits; the caller is told about the shortage.
                forUpdate.forEach {
                    startDownloadUseCase.startDownload(it.appInfo, screenName.path, null, null)
                }
                if (enoughFreeSpace) {
                    Result.success(forUpdate.map {
                        it.appInfo
                    })
                } else {
                    // If 500 fits but 800 does not, every download has already started, yet the
                    // result is a failure that carries maxSize, not totalSize.
                    Result.failure(TooSmallSpaceException(maxSize, freeSpace))
                }
            }
        }
    }

    internal var updateStatsJob: Job? = null
}
