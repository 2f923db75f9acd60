/*
 * Drives the home screen by merging the update, installed-apps and user flows into one uiState and
 * by turning many other domain flows into one-shot NavigationEvent values, which it pushes into
 * the shared _events holder that the screen reads through events. Subscriptions start once in
 * init, and also in navigateByDeeplink, checkAdsNotificationPermission and showAppPromotionDialog.
 * All of them run in viewModelScope, so they stop when the ViewModel is cleared. Kotlin runs
 * property initializers and init blocks in source order, so _events exists before init sends
 * anything. Besides the flows, the public entry points are navigateByDeeplink,
 * requestNotificationPermission and onResume.
 */
package ru.jalnotro.main.feature.home.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import state.StoreUpdateState
import app.model4.Resource
import app.model4.ShowAppPromotion
import globalevent.GetGlobalEventUseCase
import home.HomeUiState
import app.navigation2.NavigationEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import logging.AppLogger
import app.model3.UpdateStatus2
import app.permission2.SystemPermissionsChecker
import questionnaire.QuestionnaireModel
import questionnaire.TnpsEvent
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.auth.common.domain.usecase.GetCurrentUserStateUseCase
import ru.jalnotro.core.domain.entity.deeplink.Deeplink
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkProfile
import ru.jalnotro.core.utils.extensions.countActiveItems
import ru.jalnotro.core.utils.extensions.countSelectableItems
import ru.jalnotro.main.feature.coupons.promotion.presentation.entity.CouponPromotionArguments
import ru.jalnotro.main.feature.webview.domain.entity.WebViewFragmentArguments
import ru.jalnotro.network.domain.usecase.NeedAuthorizeUseCase
import ru.jalnotro.purchase.domain.usecase.GetFreeCouponUseCase
import ru.jalnotro.settings.domain.usecase.ShouldRequestAdsNotificationPermissionUseCaseImpl
import ru.jalnotro.storage.domain.usecase.IsSystemPermissionsAskedUseCaseImpl
import ru.jalnotro.storage.domain.usecase.SetSystemPermissionsAskedUseCaseImpl
import ru.jalnotro.storage.domain.usecase.settings.CanRequestNotificationPermissionUseCaseImpl
import ru.jalnotro.storage.domain.usecase.settings.DisableRequestNotificationPermissionUseCaseImpl
import ru.jalnotro.tnps.domain.usecase.ClearNumberEnterDeps
import ru.jalnotro.tnps.domain.usecase.DataStorageHolder
import ru.jalnotro.tnps.domain.usecase.ListenTnpsPollUseCase
import ru.jalnotro.tnps.domain.usecase.ShouldShowWelcomePollUseCaseImpl
import ru.jalnotro.tnps.domain.usecase.TnpsSdkProvider
import ru.jalnotro.tnps.domain.usecase.UpdateNumberEnterUseCaseImpl
import ru.jalnotro.tnps.domain.usecase.UpdateThemeModeTnpsUseCaseImpl
import ru.jalnotro.update.domain.usecase.StoreUpdateManagerInstallUseCaseImpl
import ru.jalnotro.update.domain.usecase.UpdateBazarStorageReaderUseCaseImpl
import ru.jalnotro.update.domain.usecase.UpdateBazarStorageUseCaseImpl
import ru.jalnotro.update.domain.usecase.UpdateBazarStorageWriterUseCaseImpl
import ru.jalnotro.update.domain.usecase.UpdatesManagerUseCaseImpl
import ru.jalnotro.user.domain.usecase.UserInfoProvider
import ru.dortavo.mtsquestionnaire.api.model.ActionType

/**
 * Parameters without val are used only while the object is built, to set up uiState and the init
 * subscriptions, and are not kept as fields.
 */
class HomeViewModel internal constructor(
    getUpdateBazarStateUseCase: UpdateBazarStorageUseCaseImpl,
    getUpdateStatesUseCase: UpdatesManagerUseCaseImpl,
    private val getCurrentUserStateUseCase: GetCurrentUserStateUseCase,
    private val isNeedRequestSystemPermissionsUseCase: SystemPermissionsChecker,
    private val isSystemPermissionsAskedUseCase: IsSystemPermissionsAskedUseCaseImpl,
    private val setSystemPermissionsAskedUseCase: SetSystemPermissionsAskedUseCaseImpl,
    private val refreshCurrentUserInfoUseCase: UserInfoProvider,
    private val recordEventUseCase: RecordEventUseCase,
    getJalnoTroUpdateStateUseCase: StoreUpdateManagerInstallUseCaseImpl,
    private val updateInstallNotifiedUseCase: UpdateBazarStorageReaderUseCaseImpl,
    private val updateLastNotifiedUseCase: UpdateBazarStorageWriterUseCaseImpl,
    private val updateThemeModeTnpsUseCase: UpdateThemeModeTnpsUseCaseImpl,
    shouldShowWelcomePollUseCase: DataStorageHolder,
    private val updateNumberEnterUseCase: UpdateNumberEnterUseCaseImpl,
    private val registerWelcomeEventUseCase: ClearNumberEnterDeps,
    listenTnpsPollUseCase: ListenTnpsPollUseCase,
    private val sendQuestionnaireShowUseCase: TnpsSdkProvider,
    private val shouldRequestAdsNotificationPermissionUseCase: ShouldRequestAdsNotificationPermissionUseCaseImpl,
    private val canRequestNotificationPermissionUseCase: CanRequestNotificationPermissionUseCaseImpl,
    private val disableRequestNotificationPermissionUseCase: DisableRequestNotificationPermissionUseCaseImpl,
    getGlobalEventUseCase: GetGlobalEventUseCase,
    private val needAuthorizeUseCase: NeedAuthorizeUseCase,
    private val getFreeCouponUseCase: GetFreeCouponUseCase
) : ViewModel() {

    fun navigateByDeeplink(deeplink: Deeplink) {
        // Each call starts its own collection, which lives until viewModelScope ends, and every
        // value the flow emits sends one event. Only deeplinks with isMyApps are redirected, so
        // other deeplinks pass through unchanged even when authorization is needed.
        needAuthorizeUseCase().onEach { needAuthorize ->
            // A deeplink that needs an authorized user leads to the profile first
            if (needAuthorize && deeplink.isMyApps) {
                _events.setValue(NavigationEvent.OpenDeeplink(DeeplinkProfile))
            } else {
                _events.setValue(NavigationEvent.OpenDeeplink(deeplink))
            }
        }.launchIn(viewModelScope)
    }

    // This must stay declared above init, or it would still be null when init sends its first
    // event.
    private val _events = ChannelFlowHolder<NavigationEvent>()
    val events = _events.asFlow()
    // Hands out the holder itself rather than only its read-only flow.
    val eventChannel get() = _events
    val analytics get() = recordEventUseCase

    // The ads notification dialog was accepted: the system notification permission is asked next.
    fun requestNotificationPermission() {
        _events.setValue(NavigationEvent.NavigateRetry)
    }

    // combine emits only after all three flows have emitted once, then again on every change. The
    // result is a cold flow, so each collector restarts the upstream flows.
    val uiState = combine(
        getUpdateBazarStateUseCase.updateBazarStorage.stateFlow.mapLatest { it is UpdateStatus2.UpdateInfo },
        getUpdateStatesUseCase.updatesManager.updateStates,
        getCurrentUserStateUseCase.getCurrentUserState()
    ) { hasJalnoTroUpdate, installedApps, userState ->
        val systemAppsCount = installedApps.countSelectableItems()
        val allAppsCount = installedApps.countActiveItems()

        // && binds tighter than ||, so a pending update alone is enough. Otherwise apps must be
        // counted and user data must be present: no update, 2 selectable apps and null data gives
        // false, while the same apps with non-null data give true.
        HomeUiState(
            hasNewEvents = hasJalnoTroUpdate || (systemAppsCount > 0 || allAppsCount > 0) && userState.data != null
        )
    }

    init {
        viewModelScope.launch {
            // When no request is needed, nothing is stored and nothing is sent.
            if (!isNeedRequestSystemPermissionsUseCase()) return@launch
            if (!isSystemPermissionsAskedUseCase.isSystemPermissionsAsked()) {
                _events.setValue(NavigationEvent.NavigateClose)
                // The flag is written after the event, so only the first run that finds it unset
                // sends NavigateClose.
                setSystemPermissionsAskedUseCase.setSystemPermissionsAsked()
            }
        }
        // The when has no else, so any other state, or a state whose install is not available, is
        // ignored. Each matching state sends its event and then records its versionCode.
        getJalnoTroUpdateStateUseCase.updateManager.updateState.onEach { state ->
            when {
                state is StoreUpdateState.Available && state.isInstallAvailable -> {
                    _events.setValue(NavigationEvent.NavigateTerms)
                    updateLastNotifiedUseCase.updateBazarStorage.markFinished(state.versionCode)
                }
                state is StoreUpdateState.Ready && state.isInstallAvailable -> {
                    _events.setValue(NavigationEvent.NavigateSupport)
                    updateInstallNotifiedUseCase.updateBazarStorage.markStarted(state.versionCode)
                }
            }
        }.launchIn(viewModelScope)

        viewModelScope.launch {
            // A user counts as authorized only for a Resource.Data with non-null data.
            getCurrentUserStateUseCase.getCurrentUserState()
                .map { it is Resource.Data<*> && it.data != null }
                .onEach { isAuthorized ->
                    AppLogger.log("User authenticated: $isAuthorized")
                    if (isAuthorized) {
                        // Every true emission calls this again, and each call launches a new
                        // coroutine, so repeated true values start overlapping permission checks.
                        checkAdsNotificationPermission()
                    }
                }.collect()
        }

        viewModelScope.launch {
            // This runs in its own coroutine so it does not hold up the subscriptions below.
            refreshCurrentUserInfoUseCase()
        }

        // The use case is built here from the holder's storage. Each true emission launches a
        // coroutine that registers an empty TnpsEvent and only then clears the enter counter.
        ShouldShowWelcomePollUseCaseImpl(shouldShowWelcomePollUseCase.dataStorage).invoke()
            .onEach {
                if (it) viewModelScope.launch {
                    registerWelcomeEventUseCase.tnpsSdk.registerEvent(TnpsEvent(emptyMap()))
                    registerWelcomeEventUseCase.clearNumberEnterUseCase.invoke()
                }
            }.launchIn(viewModelScope)
        viewModelScope.launch {
            // The enter counter goes up once per ViewModel creation.
            updateNumberEnterUseCase.incrementEnterNumber()
        }

        // use case відповідає за показ anketi
        listenTnpsPollUseCase.pollFlow()
            .onEach {
                // The show is reported with ActionType.SWIPE_OFF before ShowPoll opens the poll's
                // url in a web view with a null first argument.
                sendQuestionnaireShowUseCase.tnpsSdk.sendQuestionnaireShow(
                    QuestionnaireModel(
                        id = it.id,
                        actionType = ActionType.SWIPE_OFF
                    )
                )
                _events.setValue(
                    NavigationEvent.ShowPoll(
                        WebViewFragmentArguments(
                            null,
                            it.url
                        )
                    )
                )
            }.launchIn(viewModelScope)

        getGlobalEventUseCase.globalEvents.onEach {
            if (it is ShowAppPromotion) {
                // showAppPromotionDialog suspends inside onEach, so promotions are handled one at
                // a time: the next global event waits until the coupon lookup ends.
                showAppPromotionDialog(it)
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun showAppPromotionDialog(app: ShowAppPromotion) {
        // runCatching turns any exception into null, including the NoSuchElementException that
        // first throws on a flow that completes empty. A null result sends no dialog event.
        val promotion = runCatching { getFreeCouponUseCase(app.promoId).first() }
            .getOrNull()

        if (promotion != null) {
            _events.setValue(
                NavigationEvent.OpenCouponPromotionDialog(
                    CouponPromotionArguments(
                        extra = promotion,
                        couponId = app.promoId,
                        appName = app.appName,
                        appId = app.applicationId,
                        finishedAt = app.finishedAt
                    )
                )
            )
        }
    }


    // Each emission is delayed by 1 second before it is handled. true sends NavigateHome. false
    // launches a further collection in which every true from
    // canRequestNotificationPermissionUseCase sends NavigateRetry and then calls the disable use
    // case. So false followed by true sends NavigateRetry about 1 second later.
    private fun checkAdsNotificationPermission() {
        viewModelScope.launch {
            shouldRequestAdsNotificationPermissionUseCase()
                .onEach { delay(1_000L) }
                .collect { shouldRequest ->
                    if (shouldRequest) {
                        _events.setValue(NavigationEvent.NavigateHome)
                    } else {
                        // Every false emission starts another such collection, and none of them is
                        // cancelled before viewModelScope ends.
                        viewModelScope.launch {
                            canRequestNotificationPermissionUseCase().collect { canRequest ->
                                if (canRequest) {
                                    _events.setValue(NavigationEvent.NavigateRetry)
                                    disableRequestNotificationPermissionUseCase()
                                }
                            }
                        }
                    }
                }
        }
    }

    // Each call launches a fresh coroutine that applies the theme mode again.
    fun onResume() {
        viewModelScope.launch {
            updateThemeModeTnpsUseCase.applyThemeMode()
        }
    }
}
