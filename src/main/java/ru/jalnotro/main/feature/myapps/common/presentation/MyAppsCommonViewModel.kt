/*
 * Turns the updates manager's stream of update states into the My Apps screen state, and sends
 * user actions out as MyAppsAction values. The update states are combined with a private loading
 * flag, and each emission is rendered in one of three ways: shimmer placeholders while loading
 * with no apps, an empty warning, or a summary row followed by one info row per app. Subclasses
 * supply the header, the empty warning, the analytics events and the placeholder, and may reshape
 * the list through toAppList. reloadLastVersionsData raises the loading flag around the version
 * refresh so that the stream renders again, and installApps acts on the list the collector stored
 * last.
 */
package ru.jalnotro.main.feature.myapps.common.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.RawAnalyticsEvent
import app.collection.ShimmerLayoutSpec
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import app.myapps.AppSubtitle
import app.myapps.LoadingState
import app.myapps.MyAppsAction
import app.myapps.MyAppsCommonUiState
import app.myapps.MyAppsInfo
import app.myapps.UpdateState as MyAppsSummary
import placeholder.ScreenPlaceholder
import updates.UpdateNotification
import app.update.UpdateState
import kotlinx.coroutines.flow.Flow
import ru.jalnotro.core.utils.extensions.toAnalyticsProduct
import ru.jalnotro.main.common.presentation.dialogs.ask.deleteupdate.entity.AskDeleteUpdateArguments
import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.jalnotro.analytics.domain.usecase.AppDetailsTapUseCase
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.entity.AppSource
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.main.common.domain.usecase.StringValueConvertUseCase
import ru.jalnotro.main.common.presentation.adapter.ShimmerItem
import ru.jalnotro.main.feature.myapps.common.presentation.adapter.MyAppsInfoItem
import ru.jalnotro.main.feature.myapps.common.presentation.adapter.MyAppsSummaryItem
import ru.jalnotro.main.feature.myapps.common.presentation.entity.MyAppsCommonArguments
import ru.jalnotro.product.domain.usecase.InstallAppsUseCaseImpl
import ru.jalnotro.update.domain.usecase.UpdateLastVersionsForInstalledAppsUseCaseImpl
import ru.jalnotro.update.domain.usecase.UpdatesManagerUseCaseImpl
import ru.jalnotro.views.presentation.entity.WarningContent

/**
 * When arguments is null, every row gets a null filter.
 */
internal abstract class MyAppsCommonViewModel(
    val savedStateHandle: SavedStateHandle,
    private val getUpdateStatesUseCase: UpdatesManagerUseCaseImpl,
    private val updateLastVersionsForInstalledAppsUseCase: UpdateLastVersionsForInstalledAppsUseCaseImpl,
    private val analyticsManager: AnalyticsManagerImpl,
    private val recordAppDetailsTapUseCase: AppDetailsTapUseCase,
    private val stringValueConvertUseCase: StringValueConvertUseCase,
    private val arguments: MyAppsCommonArguments?,
    private val installAppsUseCase: InstallAppsUseCaseImpl,
) : ViewModel() {

    /**
     * Returning null leaves out the summary row, because setOfNotNull drops it.
     */
    abstract fun buildHeader(apps: List<UpdateState>): MyAppsSummary?

    abstract fun getEmptyWarning(): WarningContent

    abstract fun getScreenEvent(): RawAnalyticsEvent

    val screenName: ScreenName.MyApps = ScreenName.MyApps

    /**
     * Actions are pushed only through sendEvent and are read from outside only as eventFlow.
     */
    protected val eventChannel = ChannelFlowHolder<MyAppsAction>()
    val eventFlow: Flow<MyAppsAction> = eventChannel.asFlow()

    protected val state = MutableStateFlow(MyAppsCommonUiState())
    val stateFlow = state.asStateFlow()

    protected abstract fun getScreenPlaceholder(): ScreenPlaceholder

    /**
     * A plain copy of loadingState, read directly when isRefreshing is built; startLoading and
     * stopLoading set it before they emit to the flow.
     */
    var loading = false
    private val loadingState = MutableStateFlow(false)

    /**
     * Empty until the first emission; after that it holds the list that toAppList returned, and
     * installApps reads it.
     */
    protected var apps: List<UpdateState> = listOf()

    /**
     * The default passes the list through unchanged; an override changes both what is shown and
     * what installApps can install.
     */
    protected open fun List<UpdateState>.toAppList(): List<UpdateState> = this

    init {
        viewModelScope.launch {
            // combine emits only once both flows have a value; loadingState starts at false, so
            // the first render waits only for the update states, and any later change to either
            // flow renders again.
            combine(
                getUpdateStatesUseCase.updatesManager.updateStates,
                loadingState
            ) { updateStates, isLoading -> updateStates.toAppList() to isLoading }
                .collect { (apps, isLoading) ->
                    this@MyAppsCommonViewModel.apps = apps
                    // For example, a reload started while the list is empty shows shimmers; a
                    // reload with a non-empty list shows the rows with isRefreshing true instead.
                    if (apps.isEmpty() && isLoading) {
                        showLoadingPlaceholders()
                        return@collect
                    }

                    if (apps.isEmpty()) {
                        // The whole state is replaced rather than copied, so any earlier rows are
                        // dropped.
                        state.update { MyAppsCommonUiState(warning = getEmptyWarning(), isRefreshing = loading) }
                        return@collect
                    }
                    // The header goes first; joining through a set drops duplicate items
                    state.update {
                        // Kotlin's set keeps insertion order, so toList yields the header first
                        // and then the rows in list order.
                        MyAppsCommonUiState(
                            data = (setOfNotNull(buildHeader(apps)?.let { MyAppsSummaryItem(it) })
                                + apps.map { app ->
                                    MyAppsInfoItem(
                                        infoItem = MyAppsInfo(
                                            appInfo = app.appInfo,
                                            subtitle = when (app) {
                                                is UpdateState.Loaded -> {
                                                    AppSubtitle.Downloaded(app.date)
                                                }

                                                is UpdateState.Loading -> {
                                                    AppSubtitle.Loading(
                                                        percent = app.progress,
                                                        size = app.size
                                                    )
                                                }

                                                is UpdateState.PrepareToLoad -> {
                                                    AppSubtitle.PreparingToLoad
                                                }

                                                is UpdateState.ReadyToLoad -> {
                                                    AppSubtitle.Size(app.size)
                                                }
                                            },
                                            notification = when (app.notification) {
                                                is UpdateNotification.Cancelled -> {
                                                    // Both notification kinds pass their showTillMs to
                                                    // the row, and no notification gives a null state.
                                                    LoadingState.LoadingCancelled(app.notification!!.showTillMs)
                                                }

                                                is UpdateNotification.Completed -> {
                                                    LoadingState.LoadingCompleted(app.notification!!.showTillMs)
                                                }

                                                null -> null
                                            },
                                            isUpdate = app.isUpdate,
                                            filter = arguments?.filter,
                                            isLongClickAvailable = app is UpdateState.Loaded
                                        )
                                    )
                                }).toList(),
                            isRefreshing = loading
                        )
                    }
                }
        }
    }

    /**
     * A fixed run of four shimmer rows; isRefreshing still follows the loading flag.
     */
    protected open fun showLoadingPlaceholders() {
        state.update {
            MyAppsCommonUiState(
                data = listOf(
                    ShimmerItem(ShimmerLayoutSpec.ShimmerAppInfo.instance)
                    ,ShimmerItem(ShimmerLayoutSpec.ShimmerAppInfo.instance)
                    ,ShimmerItem(ShimmerLayoutSpec.ShimmerAppInfo.instance)
                    ,ShimmerItem(ShimmerLayoutSpec.ShimmerAppInfo.instance)
                ),
                isRefreshing = loading
            )
        }
    }

    /**
     * Only Loaded states with at least one APK source become an AppSource. For example, Loaded
     * with sources, Loaded with an empty list and Loading give one AppSource.
     */
    protected suspend fun installApps() {
        val apks = apps.filterIsInstance<UpdateState.Loaded>()
            .filter { !it.apkSources.isNullOrEmpty() }
            .map {
                AppSource(
                    apkSources = it.apkSources!!,
                    appName = it.appInfo.name,
                    packageName = it.appInfo.packageName,
                    installSource = screenName.value,
                    appId = it.appInfo.id,
                    slug = it.appInfo.slug,
                    isUpdate = it.isUpdate,
                )
            }.toTypedArray()

        // If no app qualifies, the call gets an empty array.
        installAppsUseCase.installApps(apks)
    }

    /**
     * Called by onButtonClick to pick the event that a row button reports.
     */
    abstract fun getAppEvent(appInfo: AppInfo): RawAnalyticsEvent

    /** A row's tap: recorded as an app-details tap of my apps, then the app's details open. */
    fun onAppClick(info: MyAppsInfo) {
        val app = info.appInfo
        // The third argument is passed as null.
        recordAppDetailsTapUseCase.trackAppDetailsTap(screenName, app.toAnalyticsProduct(), null)
        sendEvent(MyAppsAction.ShowAppDetails(DetailsFragmentArguments(app.id, app.name, app.packageName, app.slug, screenName)))
    }

    /** A long press on a downloaded row asks before deleting its update; other rows let it pass. */
    fun onAppLongClick(info: MyAppsInfo): Boolean {
        if (!info.isLongClickAvailable) return false
        sendEvent(MyAppsAction.AskDeleteUpdate(AskDeleteUpdateArguments(info.appInfo.packageName, info.isUpdate)))
        return true
    }

    /** A row's own install or update button reports the screen's app event; the button does the work. */
    fun onButtonClick(info: MyAppsInfo) {
        analyticsManager.handle(getAppEvent(info.appInfo))
    }

    /** The apply-all button of the summary row; the screen's own event reports the tap. */
    open fun onApplyAllClick() {
        trackScreenView()
    }

    /**
     * Left to subclasses; nothing in this class calls it.
     */
    abstract fun refreshData()

    /**
     * Open, so a subclass can change what the apply-all tap reports.
     */
    protected open fun trackScreenView() {
        analyticsManager.handle(getScreenEvent())
    }

    fun reloadLastVersionsData() {
        viewModelScope.launch {
            // A call made while a refresh is running returns at once. The guard reads
            // loadingState, which startLoading sets from a separately launched coroutine.
            if (loadingState.value) return@launch
            startLoading()
            // invoke returns a Result; both success and failure reach stopLoading below.
            val result = updateLastVersionsForInstalledAppsUseCase.invoke()
            stopLoading()
            // The Retry action goes out only after loading is cleared, so the screen has already
            // left the refreshing state when it shows the retry prompt.
            if (result.isFailure) {
                sendEvent(MyAppsAction.Retry)
            }
        }
    }

    /**
     * The var changes at once, while the flow value arrives from a launched coroutine; the
     * combined stream renders again only when that emit lands.
     */
    private fun startLoading() {
        loading = true
        viewModelScope.launch {
            loadingState.emit(true)
        }
    }

    private fun stopLoading() {
        loading = false
        viewModelScope.launch {
            loadingState.emit(false)
        }
    }

    protected fun sendEvent(
        event: MyAppsAction,
    ) {
        // The single path for actions: clicks, long presses and reload failures all reach
        // eventFlow through here.
        eventChannel.setValue(event)
    }
}
