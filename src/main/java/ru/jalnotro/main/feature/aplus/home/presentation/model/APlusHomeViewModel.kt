/*
 * Drives the A+ home screen: it holds UI state and sends one-shot actions through BaseViewModel,
 * reacting to user events, sign-in changes, installed-app changes and subscription invalidation
 * timestamps. Three streams started in init feed it. User-state emissions reload the plans.
 * Installed-app emissions reload library apps for a subscribed plan. Timestamps newer than the
 * last load also reload the plans. Plan loading first shows shimmer placeholders, then hands
 * results and failures to helper routines that read the model through its internal accessors.
 * Event handling branches on the status of the plan held in aPlusPlan.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.model

import app.action.AnalyticsEventFactory
import androidx.lifecycle.viewModelScope
import app.aplus.APlusHomeAction
import app.aplus.APlusHomeEvent
import app.aplus.APlusHomeUiState
import app.aplus.APlusNavigationScreen as APlusNavigationEntry
import base.BaseViewModel
import com.jalnotro.compose.core.uitils.ComposableSingletons as ComposableShimmers
import com.jalnotro.compose.core.uitils.ShimmersUtilsKt.getAppInfoShimmers
import com.jalnotro.compose.core.uitils.ShimmersUtilsKt.getHeaderWithTextsShimmerComposeItem
import com.jalnotro.compose.items.ShimmerComposeItem
import com.jalnotro.compose.items.ShimmersComposeItem
import app.domain.price.setValue
import java.util.Stack
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import app.model4.MediaInfo
import aplus.APlusActivePlan
import ru.jalnotro.aplus.domain.usecase.GetAPlusActivePlanUseCase
import ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase
import ru.jalnotro.analytics.domain.usecase.ItemTapUseCaseImpl
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.auth.common.domain.usecase.GetCurrentUserStateUseCase
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.aplus.APlusCoverType
import ru.jalnotro.core.domain.entity.aplus.APlusSubscriptionStatus
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments
import ru.jalnotro.main.feature.aplus.home.presentation.items.getAdvantageTextComposeItem as createAdvantageTextItem
import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments
import ru.jalnotro.network.domain.usecase.NeedAuthorizeUseCaseImpl
import ru.jalnotro.product.domain.usecase.APlusCoverUseCaseImpl
import ru.jalnotro.product.domain.usecase.InstalledAppsManagerHolder
import ru.jalnotro.product.domain.usecase.aplus.GetAPlusPlanAppsUseCaseImpl
import ru.jalnotro.product.domain.usecase.aplus.UserLibraryAplusAppsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.SubscriptionsDataStoreHolder2
import ru.jalnotro.subscriptions.domain.usecase.GetAPlusSubscriptionUseCaseImpl
import app.model4.ApplicationDetails
import composeitem.CatalogItem
import ru.jalnotro.main.common.presentation.compose.items.TextComposeItem
import app.model4.Resource
import kotlinx.coroutines.CoroutineScope
import app.model4.InstalledAppInfo
import app.model3.UserProfile

/**
 * getCurrentUserStateUseCase and getInstalledAppsInfoFlowUseCase are plain parameters used only in
 * init, so they are not kept as fields; state starts as a default APlusHomeUiState.
 */
internal class APlusHomeViewModel(
    private val getAPlusActivePlanUseCase: GetAPlusActivePlanUseCase,
    private val getAPlusPlanAppsUseCase: GetAPlusPlanAppsUseCaseImpl,
    private val getUserLibraryAPlusAppsUseCase: UserLibraryAplusAppsUseCaseImpl,
    private val needAuthorizeUseCase: NeedAuthorizeUseCaseImpl,
    getCurrentUserStateUseCase: GetCurrentUserStateUseCase,
    private val getAPlusSubscriptionUseCase: GetAPlusSubscriptionUseCaseImpl,
    getInstalledAppsInfoFlowUseCase: InstalledAppsManagerHolder,
    private val getSubscriptionsInvalidateTimestampFlowUseCase: SubscriptionsDataStoreHolder2,
    private val recordShowScreenUseCase: AnalyticsManagerUseCase,
    private val recordEventUseCase: RecordEventUseCase,
    private val recordItemTapEventUseCase: ItemTapUseCaseImpl,
    private val getAPlusCoverUseCase: APlusCoverUseCaseImpl,
) : BaseViewModel<APlusHomeUiState, APlusHomeAction>(APlusHomeUiState()) {

    /**
     * While this is null, OpenSubscriptionSettings does nothing, installed-app changes return
     * early, and subscribeAplus records no tap but still runs the authorization check.
     */
    internal var aPlusPlan: APlusActivePlan? = null
    /**
     * Wall-clock milliseconds of the latest loadAPlusPlansInfo call; an invalidation timestamp
     * triggers a reload only if strictly greater, so with a load at 1000 a timestamp of 1000 is
     * ignored and 1001 reloads.
     */
    private var lastLoadTime = 0L
    /**
     * Cached cover; a failed fetch stores null here, so the next renderAPlusPlan call requests the
     * cover again.
     */
    private var banner: MediaInfo? = null

    /**
     * This class only pushes onto the stack, in showLoginDialog.
     */
    internal val navigationStack = Stack<APlusNavigationEntry>()

    /** The names under which the routines beside this model read its state, actions and use cases. */
    internal val mutableState get() = uiState
    internal val events get() = actions
    private val channel get() = actions
    internal val aPlusPlanAppsUseCase get() = getAPlusPlanAppsUseCase
    internal val aPlusSubscriptionUseCase get() = getAPlusSubscriptionUseCase
    /**
     * Forwards the event unchanged, without the screen name and fixed options that trackTapButton
     * adds.
     */
    internal fun recordEventUseCase(event: app.action.RawAnalyticsEvent) = recordEventUseCase.recordEvent(event)

    /**
     * All three collectors run in viewModelScope and stop when it is cancelled.
     */
    init {
        // Every emission, even one with the same sign-in status, reloads the plans via
        // subscribeCurrentUserInfo.
        getCurrentUserStateUseCase.getCurrentUserState()
            .map { it.mapCurrentUserInfo() }
            .onEach { userInfo -> subscribeCurrentUserInfo(userInfo) }
            .launchIn(viewModelScope)

        // Collection starts with the current list; at that point aPlusPlan is still null, so the
        // first emission returns early.
        getInstalledAppsInfoFlowUseCase.installedAppsManager.installedApps
            .asStateFlow()
            .onEach { apps -> subscribeInstalledAppsInfo(apps) }
            .launchIn(viewModelScope)

        // The collect call suspends for the life of the flow, so it needs its own coroutine to
        // avoid blocking init.
        viewModelScope.launch {
            subscribeInvalidateSubscriptions()
        }
    }

    internal fun showLoginDialog(postLoginAction: PostLoginAction?) {
        // Home is pushed before the dialog action is sent.
        navigationStack.push(APlusNavigationEntry.Home)
        channel.setValue(
            APlusHomeAction.ShowAskLoginDialog(
                AskLoginDialogArguments(
                    postLoginAction = postLoginAction,
                    openedFromScreen = ScreenName.APlus
                )
            )
        )
    }

    /** Tapping the A+ tab again scrolls the screen back to the top. */
    internal fun handleHomeAction(action: ru.jalnotro.main.common.presentation.entity.HomeItemAction.Action) {
        // Every other home action is ignored.
        if (action is ru.jalnotro.main.common.presentation.entity.HomeItemAction.Action.Reselect) {
            channel.setValue(APlusHomeAction.ScrollToTop)
        }
    }

    fun onShow() {
        viewModelScope.launch {
            // Each onShow call records a separate screen view.
            recordShowScreenUseCase.showScreen(ScreenName.APlus)
        }
    }

    fun onAction(action: APlusHomeEvent) {
        when (action) {
            APlusHomeEvent.OpenSubscriptionSettings -> {
                // Any other status, or a null plan, makes the tap a no-op, and nothing is tracked.
                if (aPlusPlan?.subscriptionStatus == APlusSubscriptionStatus.SUBSCRIBED) {
                    trackTapButton("upravlenie_podpiskoi")
                    viewModelScope.launch { openSubscriptionSettings() }
                }
            }
            APlusHomeEvent.Subscribe -> {
                viewModelScope.launch { subscribeAplus() }
            }
            APlusHomeEvent.AvatarClicked -> {
                // The tap is tracked before the profile is opened.
                recordItemTapEventUseCase.trackItemTap(
                    ScreenName.APlus,
                    "profil",
                    null,
                    "icon"
                )
                channel.setValue(APlusHomeAction.OpenProfile)
            }
            APlusHomeEvent.RefreshScreen -> {
                viewModelScope.launch { refreshScreen() }
            }
            is APlusHomeEvent.OpenApp -> {
                // Only the app's id and name are carried to the details screen.
                channel.setValue(
                    APlusHomeAction.OpenAppPage(
                        DetailsFragmentArguments(
                            appId = action.appInfo.id,
                            title = action.appInfo.name
                        )
                    )
                )
            }
            is APlusHomeEvent.Login -> showLoginDialog(action.postLoginAction)
            APlusHomeEvent.SearchClicked -> channel.setValue(APlusHomeAction.OpenSearch)
        }
    }

    /**
     * The given name becomes the event content; category and productName are always "aplus".
     */
    internal fun trackTapButton(name: String) {
        val event = AnalyticsEventFactory.createEvent(
            AnalyticsEventName.TAP_BUTTON,
            content = name,
            screenName = ScreenName.APlus,
            customOptions = mapOf(
                "category" to "aplus",
                "productName" to "aplus",
            )
        )
        recordEventUseCase.recordEvent(event)
    }

    /**
     * Loading, error, or a Data resource with a null profile all count as signed out.
     */
    private fun Resource<UserProfile?>.mapCurrentUserInfo(): Boolean = this is Resource.Data && data != null

    /** A sign-in or sign-out shows in the state and reloads the plans. */
    private fun subscribeCurrentUserInfo(isAuthorized: Boolean) {
        updateState { copy(isAuthorized = isAuthorized) }
        loadAPlusPlansInfo()
    }

    /** The library apps reload only for a SUBSCRIBED plan. */
    private suspend fun subscribeInstalledAppsInfo(apps: List<InstalledAppInfo>) {
        // The snapshot excludes SUSPENDED and NOT_SUBSCRIBED plans as well as a null plan.
        val plan = aPlusPlan?.takeIf { it.subscriptionStatus == APlusSubscriptionStatus.SUBSCRIBED } ?: return
        loadUserLibraryAPlusApps(plan.id)
    }

    private suspend fun subscribeInvalidateSubscriptions() {
        // lastLoadTime is read at each emission, so a load that ran in between raises the
        // threshold for later timestamps.
        getSubscriptionsInvalidateTimestampFlowUseCase().map { it > lastLoadTime }.collect { if (it) loadAPlusPlansInfo() }
    }

    /** Tracks the tap by the plan's status, then pays or asks to sign in first. */
    internal suspend fun subscribeAplus() {
        // Copying the var into a local val lets the compiler smart-cast plan after the null-safe
        // status checks.
        val plan = aPlusPlan
        // Branches are tried in order; there is no else, so a null plan or any other status tracks
        // nothing and still goes on to authorization.
        when {
            plan?.subscriptionStatus == APlusSubscriptionStatus.SUSPENDED -> trackTapButton("vozobnovit_podpisku")
            plan?.subscriptionStatus == APlusSubscriptionStatus.NOT_SUBSCRIBED && !plan.isTrialUsed -> trackTapButton("poprobovat_besplatno")
            plan?.subscriptionStatus == APlusSubscriptionStatus.NOT_SUBSCRIBED && plan.isTrialUsed -> trackTapButton("oplata_podpiski")
            plan?.subscriptionStatus == APlusSubscriptionStatus.SUBSCRIBED -> trackTapButton("play")
        }
        // The authorization flow's results are handled by PayStatusCollector, which receives this
        // model.
        needAuthorizeUseCase().collect(PayStatusCollector(this))
    }

    /**
     * A new routine is built for each call and run within the caller's coroutine scope.
     */
    private suspend fun CoroutineScope.openSubscriptionSettings() = with(OpenSubscriptionSettingsRoutine(this@APlusHomeViewModel)) { invoke() }

    private suspend fun CoroutineScope.refreshScreen() = with(RefreshScreenRoutine(this@APlusHomeViewModel)) { invoke() }

    /**
     * Builds the shimmer state applied at the start of every plan load.
     */
    private fun loadAPlusPlansInfoState() = ShowAPlusPlansShimmers(this)

    private suspend fun loadAPlusPlansInfoUpdate(plans: List<APlusActivePlan>) = OnAPlusPlansLoaded(this).invoke(plans)

    /**
     * The FlowCollector receiver is the one from catch, so the failure routine can emit into the
     * failed flow.
     */
    private suspend fun FlowCollector<*>.loadAPlusPlansInfoError(cause: Throwable) =
        OnAPlusPlansLoadFailed(this@APlusHomeViewModel).invoke(this, cause)

    private fun loadUserLibraryAPlusAppsUpdate(apps: List<ApplicationDetails>) = LoadUserLibraryAPlusAppsMapper(this).invoke(apps)

    private suspend fun FlowCollector<*>.loadUserLibraryAPlusAppsError(cause: Throwable) =
        with(LoadUserLibraryAPlusAppsErrorHandler(this@APlusHomeViewModel)) { invoke(cause) }

    private fun renderAPlusPlanState(bannerUrl: String?, advantages: List<TextComposeItem>, plan: APlusActivePlan) =
        RenderAPlusPlanUpdate(bannerUrl, advantages, plan)

    companion object {
        // Four fixed placeholders, plus app-info shimmers when showAppsAndCollections is true, are
        // wrapped into a single ShimmersComposeItem, so the returned list always has exactly one
        // element.
        internal fun buildShimmerItems(
            model: APlusHomeViewModel,
            showAppsAndCollections: Boolean,
        ): List<CatalogItem> {
            val list = arrayListOf(
                ShimmerComposeItem(
                    "BigBannerShimmer0",
                    ComposableShimmers.bigBannerShimmer
                ),
                ShimmerComposeItem(
                    "tButtonShimmer0",
                    ComposableShimmers.buttonShimmer
                ),
                getHeaderWithTextsShimmerComposeItem(),
                ShimmerComposeItem(
                    "HeaderTextShimmer0",
                    ComposableShimmers.headerTextShimmer
                )
            )
            if (showAppsAndCollections) {
                list.addAll(getAppInfoShimmers())
            }
            return listOf(ShimmersComposeItem(list))
        }

        internal fun APlusHomeViewModel.loadAPlusPlansInfo() {
            // The time is stamped before the request, so invalidations at or before this moment
            // will not trigger another load.
            lastLoadTime = System.currentTimeMillis()
            updateState(loadAPlusPlansInfoState())
            // catch also receives exceptions thrown inside loadAPlusPlansInfoUpdate, because
            // onEach sits upstream of it.
            getAPlusActivePlanUseCase()
                .onEach { aPlusPlan -> loadAPlusPlansInfoUpdate(aPlusPlan) }
                .catch { throwable -> loadAPlusPlansInfoError(throwable) }
                .launchIn(viewModelScope)
        }

        // The collection is launched in viewModelScope, so this returns at once; mapping and
        // loading errors both reach the error handler.
        internal suspend fun APlusHomeViewModel.loadUserLibraryAPlusApps(forceReset: String?) {
            getUserLibraryAPlusAppsUseCase.invoke()
                .onEach { appInfoFlow -> loadUserLibraryAPlusAppsUpdate(appInfoFlow) }
                .catch { throwable -> loadUserLibraryAPlusAppsError(throwable) }
                .launchIn(viewModelScope)
        }

        internal suspend fun APlusHomeViewModel.renderAPlusPlan(aPlusPlan: APlusActivePlan?) {
            // A null plan leaves the state unchanged.
            if (aPlusPlan == null) return
            // Blank entries are dropped; for example, ["A", " ", "B"] yields two advantage items.
            val advantages = aPlusPlan.advantages
                .filter { it.isNotBlank() }
                .map { createAdvantageTextItem(StringValue.Str(it)) }
            // The cover is requested once; a failed request yields no banner.
            val banner: MediaInfo? = this.banner
                ?: getAPlusCoverUseCase.getAPlusCover(APlusCoverType.APLUS_PLAN_DETAILS)
                    .catch { emit(null) }
                    .onEach { this.banner = it }
                    .first()

            // bannerUrl is null whenever no cover is available.
            updateState(renderAPlusPlanState(
                bannerUrl = banner?.downloadUrl,
                advantages = advantages,
                plan = aPlusPlan,
            ))
        }
    }
}
