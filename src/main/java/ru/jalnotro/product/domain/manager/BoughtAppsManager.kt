/*
 * Keeps track of the apps the current user has bought, is paying for, or failed to buy, and
 * publishes them as one list of Resource values in boughtAppsState. While that state is active, it
 * follows the current user: it shows the cached list from ListStorage first, then fetches from the
 * network and retries until the fetch succeeds. startWaitPaymentResponse marks an app in progress
 * and waits for payment confirmation. It then records the app as bought and starts its download,
 * or moves it to failed. The three sets are guarded by mutex and the purchase jobs by jobsMutex,
 * and each change to the sets is followed by updateApps.
 */
package ru.jalnotro.product.domain.manager

import app.action.createEvent
import dispatchers.DefaultDispatcher
import app.model3.BoughtApp
import app.model4.Resource
import app.storage.api.ListStorage
import usecase.StartDownloadUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl
import ru.jalnotro.auth.common.domain.usecase.GetCurrentUserStateUseCase
import ru.jalnotro.core.data.entity.OrderSource
import ru.jalnotro.core.domain.entity.OrderStatus
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsFramework
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import ru.jalnotro.core.domain.entity.exception.NotAuthorizedException
import ru.jalnotro.core.domain.entity.exception.PaymentErrorException
import ru.jalnotro.core.domain.handleResponse
import ru.jalnotro.core.utils.extensions.handleActiveState
import ru.jalnotro.product.domain.usecase.GetBoughtAppsUseCaseImpl
import ru.jalnotro.product.domain.usecase.PreApprovalInstallDialogUseCaseImpl
import ru.jalnotro.product.domain.usecase.WaitPurchaseConfirmationUseCaseImpl

class BoughtAppsManager(
    defaultDispatcher: DefaultDispatcher,
    private val boughtAppsStorage: ListStorage,
    private val getCurrentUserStateUseCase: GetCurrentUserStateUseCase,
    private val waitPurchaseConfirmationUseCase: WaitPurchaseConfirmationUseCaseImpl,
    private val startDownloadUseCase: StartDownloadUseCase,
    private val analyticsManager: AnalyticsManagerImpl,
    private val getBoughtAppsUseCase: GetBoughtAppsUseCaseImpl,
    private val preApprovalInstallDialogUseCase: PreApprovalInstallDialogUseCaseImpl
) {

    /**
     * SupervisorJob keeps one failing coroutine, such as a purchase wait that throws, from
     * cancelling the scope and every other job in it.
     */
    private val scope = CoroutineScope(defaultDispatcher.plus(SupervisorJob()))

    private val failedApps = HashSet<BoughtApp>()

    private val inProgressApps = HashSet<BoughtApp>()

    private val boughtApps = HashSet<BoughtApp>()

    /**
     * Purchase-wait jobs launched by startWaitPaymentResponse, kept so they can be cancelled on
     * user change or deactivation and pruned once finished.
     */
    private val jobs = arrayListOf<Job>()

    private val mutex = Mutex()

    private val jobsMutex = Mutex()

    /**
     * Rebuilt whole by updateApps. Bought apps come first as Data, then in-progress ones as
     * Loading, then failed ones as Error.
     */
    internal val boughtAppsState = MutableStateFlow<List<Resource<BoughtApp>>>(emptyList())

    private var userAppsJob: Job? = null

    private var startupJob: Job? = null

    init {
        // onActive starts following the user. onInactive cancels that work together with every
        // pending purchase job.
        boughtAppsState.handleActiveState(
            scope = scope,
            onActive = {
                startupJob = scope.launch {
                    // Starts as null, so the first non-null user id counts as a change and resets
                    // all state.
                    var previousUserId: Any? = null
                    getCurrentUserStateUseCase.getCurrentUserState().collect { userState ->
                        val emittedUserId = userState.data?.userId
                        val isUserChanged = emittedUserId != previousUserId
                        previousUserId = emittedUserId
                        // Only a switch to a non-null id cancels purchase jobs. A logout, where
                        // the id becomes null, leaves them running, although the branch below
                        // still empties the sets.
                        if (emittedUserId != null && isUserChanged) {
                            clearJobs(true)
                            mutex.withLock {
                                boughtApps.clear()
                                inProgressApps.clear()
                                failedApps.clear()
                            }
                            updateApps()
                        }
                        val currentUserId = userState.data?.userId
                        // Every emission restarts loading, even for the same user id, so an older
                        // load or retry loop is cancelled before the new one starts.
                        userAppsJob?.cancel()
                        userAppsJob = scope.launch {
                            if (currentUserId.isNullOrBlank()) {
                                mutex.withLock {
                                    boughtApps.clear()
                                    inProgressApps.clear()
                                    failedApps.clear()
                                }
                                updateApps()
                            } else {
                                mutex.withLock {
                                    boughtApps.clear()
                                    // The cached list is published before the network request, so
                                    // the user sees their apps without waiting for the fetch.
                                    val apps = boughtAppsStorage.load(
                                        currentUserId
                                    )
                                    boughtApps.addAll(apps)
                                }
                                updateApps()
                                // Retries with a doubling delay until the apps are loaded or the scope is cancelled.
                                var isGetAppsSuccess = false
                                // The wait is in seconds and doubles after each failure with no
                                // upper limit: 1, 2, 4, 8 and so on. After three failures the loop
                                // has waited 7 s in total and the next wait is 8 s.
                                var delayValue = 1L
                                // isActive ends the loop once userAppsJob is cancelled by a newer
                                // emission or by deactivation.
                                while (!isGetAppsSuccess && isActive) {
                                    handleResponse(
                                        getBoughtAppsUseCase.getBoughtApps(),
                                        onSuccess = { apps ->
                                            isGetAppsSuccess = true
                                            mutex.withLock {
                                                // The server list replaces the bought set entirely.
                                                // Apps in progress or failed are left as they are.
                                                boughtApps.clear()
                                                boughtApps.addAll(apps)
                                            }
                                            updateApps()
                                            boughtAppsStorage.saveAll(
                                                currentUserId,
                                                apps
                                            )
                                        },
                                        onError = {
                                            delay(delayValue * 1_000)
                                            delayValue *= 2
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
            },
            onInactive = {
                userAppsJob?.cancel()
                startupJob?.cancel()
                clearJobs(true)
            }
        )
    }

    /**
     * Moves the app from in-progress to failed. updateApps runs after the lock is released because
     * Mutex is not reentrant and updateApps takes the same lock.
     */
    private suspend fun failedToPurchase(
        app: BoughtApp
    ) {
        mutex.withLock {
            inProgressApps.remove(app)
            failedApps.add(app)
        }
        updateApps()
    }

    private suspend fun startDownloadApp(appInfo: AppInfo, buySource: String?) {
        // Asks for install pre-approval for this single app before its download is requested.
        preApprovalInstallDialogUseCase.requestPreapproval(arrayOf(appInfo))
        startDownloadUseCase.startDownload(
            appInfo = appInfo,
            downloadSource = buySource,
            versionId = null,
            moderToken = null
        )
    }

    /**
     * Throws NotAuthorizedException when no user is signed in. Because the storage write comes
     * first, a throw leaves both storage and the sets unchanged.
     */
    suspend fun addBoughtApp(app: BoughtApp) {
        val user =
            getCurrentUserStateUseCase.getCurrentUserState().value.data ?: throw NotAuthorizedException()
        boughtAppsStorage.save(user.userId, app)
        mutex.withLock {
            inProgressApps.remove(app)
            failedApps.remove(app)
            boughtApps.add(app)
        }
        updateApps()
    }

    /**
     * Unlike startWaitPaymentResponse, this leaves any entry in boughtApps alone, so the app can
     * be listed both as bought and as loading.
     */
    suspend fun addInProgressApp(app: BoughtApp) {
        mutex.withLock {
            failedApps.remove(app)
            inProgressApps.add(app)
        }
        updateApps()
    }

    /**
     * With withActive true, every job is cancelled and dropped. With false, only jobs that are no
     * longer active are dropped and running ones stay.
     */
    suspend fun clearJobs(withActive: Boolean) {
        jobsMutex.withLock {
            if (withActive) {
                jobs.forEach {
                    it.cancel()
                }
            }
            jobs.removeAll {
                withActive || !it.isActive
            }
        }
    }

    /**
     * Not suspending: the change runs in a launched coroutine, so it may not yet be visible when
     * this call returns.
     */
    fun removeInProgressApp(app: BoughtApp) {
        scope.launch {
            mutex.withLock {
                failedApps.remove(app)
                inProgressApps.remove(app)
            }
            updateApps()
        }
    }

    fun startWaitPaymentResponse(
        appInfo: AppInfo,
        paymentId: String,
        orderId: String,
        buySource: String?,
    ) {
        // This value is the key for every set operation in the job below, so it must match the
        // BoughtApp that other callers add or remove.
        val boughtApp = BoughtApp(
            appId = appInfo.id,
            packageName = appInfo.packageName,
            slug = appInfo.slug,
            appName = appInfo.name
        )
        // Clears any earlier bought or failed entry for the app and marks it as loading before the
        // payment wait starts.
        val job = scope.launch {
            mutex.withLock {
                failedApps.remove(boughtApp)
                boughtApps.remove(boughtApp)
                inProgressApps.add(boughtApp)
            }
            updateApps()
            // Suspends until the order, with source Store, is confirmed or reported as failed.
            val response = waitPurchaseConfirmationUseCase.invoke(
                OrderSource.Store,
                orderId,
                paymentId
            )
            // On success the purchase is logged to analytics, then recorded, then downloaded. If
            // addBoughtApp throws because no user is signed in, the download never starts and the
            // app stays in progress. On error the app is moved to failed.
            handleResponse(
                response,
                onSuccess = {
                    val appPriceForLogou = appInfo.price
                    AnalyticsEventName.APP_BOUGHT.createEvent(
                        product = AnalyticsProduct(
                            id = boughtApp.appId,
                            name = boughtApp.packageName,
                            slug = boughtApp.slug
                        ),
                        frameworks = listOf(
                            AnalyticsFramework.YANDEX,
                            AnalyticsFramework.MTS,
                            AnalyticsFramework.APPS_FLAYER
                        ),
                        customOptions = mapOf("formOrderId" to orderId),
                        value = appPriceForLogou,
                        content = buySource,
                    ).let(analyticsManager::handle)
                    addBoughtApp(boughtApp)
                    startDownloadApp(
                        appInfo = appInfo,
                        buySource = buySource
                    )
                },
                onError = { error ->
                    val errorStatus = (error as? PaymentErrorException)?.status ?: OrderStatus.Created
                    failedToPurchase(boughtApp)
                }
            )
        }
        // The job is registered in its own coroutine, so it may already be running or finished by
        // the time it is added. clearJobs(false) then drops any jobs that have already ended.
        scope.launch {
            jobsMutex.withLock {
                jobs.add(element = job)
            }
            clearJobs(false)
        }
    }

    /**
     * Callers must not hold mutex here, because Mutex is not reentrant and a nested lock would
     * suspend forever. Building the list under the lock means it never mixes sets from two
     * different updates.
     */
    private suspend fun updateApps() {
        mutex.withLock {
            val newList = mutableListOf<Resource<BoughtApp>>()
            newList.addAll(boughtApps.map { Resource.Data(it) })
            newList.addAll(inProgressApps.map { Resource.Loading(it) })
            newList.addAll(failedApps.map { Resource.Error(JalnoTroException(), it) })
            boughtAppsState.update { newList }
        }
    }
}
