package ru.jalnotro.main.feature.home.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import app.update.DownloadState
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
import model.UpdateStatus
import permission.IsNeedRequestSystemPermissionsUseCase
import questionnaire.QuestionnaireModel
import questionnaire.WelcomeEvent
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
import callbacks.ShouldRequestAdsNotificationPermissionUseCase
import ru.jalnotro.storage.domain.usecase.IsSystemPermissionsAskedUseCaseImpl
import ru.jalnotro.storage.domain.usecase.SetSystemPermissionsAskedUseCaseImpl
import ru.jalnotro.storage.domain.usecase.settings.CanRequestNotificationPermissionUseCaseImpl
import ru.jalnotro.storage.domain.usecase.settings.DisableRequestNotificationPermissionUseCaseImpl
import ru.jalnotro.tnps.domain.usecase.ListenTnpsPollUseCase
import ru.jalnotro.tnps.domain.usecase.RegisterWelcomeEventUseCase
import ru.jalnotro.tnps.domain.usecase.SendQuestionnaireShowUseCase
import ru.jalnotro.tnps.domain.usecase.ShouldShowWelcomePollUseCase
import ru.jalnotro.tnps.domain.usecase.UpdateNumberEnterUseCaseImpl
import ru.jalnotro.tnps.domain.usecase.UpdateThemeModeTnpsUseCaseImpl
import ru.jalnotro.update.domain.usecase.StoreUpdateManagerInstallUseCase
import ru.jalnotro.update.domain.usecase.UpdateBazarStorageReaderUseCase
import ru.jalnotro.update.domain.usecase.UpdateBazarStorageUseCase
import ru.jalnotro.update.domain.usecase.UpdateBazarStorageWriterUseCase
import ru.jalnotro.update.domain.usecase.UpdatesManagerUseCase
import ru.jalnotro.user.domain.usecase.RefreshCurrentUserInfoUseCase
import ru.dortavo.mtsquestionnaire.api.model.ActionType

class HomeViewModel(
    getUpdateBazarStateUseCase: UpdateBazarStorageUseCase,
    getUpdateStatesUseCase: UpdatesManagerUseCase,
    private val getCurrentUserStateUseCase: GetCurrentUserStateUseCase,
    private val isNeedRequestSystemPermissionsUseCase: IsNeedRequestSystemPermissionsUseCase,
    private val isSystemPermissionsAskedUseCase: IsSystemPermissionsAskedUseCaseImpl,
    private val setSystemPermissionsAskedUseCase: SetSystemPermissionsAskedUseCaseImpl,
    private val refreshCurrentUserInfoUseCase: RefreshCurrentUserInfoUseCase,
    private val recordEventUseCase: RecordEventUseCase,
    getJalnoTroUpdateStateUseCase: StoreUpdateManagerInstallUseCase,
    private val updateInstallNotifiedUseCase: UpdateBazarStorageReaderUseCase,
    private val updateLastNotifiedUseCase: UpdateBazarStorageWriterUseCase,
    private val updateThemeModeTnpsUseCase: UpdateThemeModeTnpsUseCaseImpl,
    shouldShowWelcomePollUseCase: ShouldShowWelcomePollUseCase,
    private val updateNumberEnterUseCase: UpdateNumberEnterUseCaseImpl,
    private val registerWelcomeEventUseCase: RegisterWelcomeEventUseCase,
    listenTnpsPollUseCase: ListenTnpsPollUseCase,
    private val sendQuestionnaireShowUseCase: SendQuestionnaireShowUseCase,
    private val shouldRequestAdsNotificationPermissionUseCase: ShouldRequestAdsNotificationPermissionUseCase,
    private val canRequestNotificationPermissionUseCase: CanRequestNotificationPermissionUseCaseImpl,
    private val disableRequestNotificationPermissionUseCase: DisableRequestNotificationPermissionUseCaseImpl,
    getGlobalEventUseCase: GetGlobalEventUseCase,
    private val needAuthorizeUseCase: NeedAuthorizeUseCase,
    private val getFreeCouponUseCase: GetFreeCouponUseCase
) : ViewModel() {

    // Each call starts its own collection, and every emission of the flow sends another navigation
    // event.
    fun navigateByDeeplink(deeplink: Deeplink) {
        needAuthorizeUseCase().onEach { needAuthorize ->
            // A deeplink that needs an authorized user leads to the profile first
            if (needAuthorize && deeplink.isMyApps()) {
                setValue(_events, NavigationEvent.OpenDeeplink(DeeplinkProfile))
            } else {
                setValue(_events, NavigationEvent.OpenDeeplink(deeplink))
            }
        }.launchIn(viewModelScope)
    }

    // Must stay above the init block, since initializers and init run in textual order and init
    // sends events through this holder.
    private val _events = ChannelFlowHolder<NavigationEvent>()
    val events = _events.asFlow()

    // Emits only after all three sources have emitted once. Since && binds tighter than ||, a
    // pending store update alone sets hasNewEvents, while app counts matter only with non-null
    // user data: no update, 2 active apps, null data gives false.
    val uiState = combine(
        getUpdateBazarStateUseCase.storage.observeUpdateBazarState().mapLatest { it is UpdateStatus.UpdateInfo },
        getUpdateStatesUseCase.updatesManager.updateStates,
        getCurrentUserStateUseCase.userState
    ) { hasJalnoTroUpdate, installedApps, userState ->
        val systemAppsCount = installedApps.countSelectableItems()
        val allAppsCount = installedApps.countActiveItems()

        HomeUiState(
            hasNewEvents = hasJalnoTroUpdate || (systemAppsCount > 0 || allAppsCount > 0) && userState.data != null
        )
    }

    init {
        viewModelScope.launch {
            // Stops early when no request is needed; the flag is set after the event is queued, so
            // the event goes out only while the flag is unset.
            if (!isNeedRequestSystemPermissionsUseCase()) return@launch
            if (!isSystemPermissionsAskedUseCase.isSystemPermissionsAsked()) {
                setValue(_events, NavigationEvent.NavigateClose)
                setSystemPermissionsAskedUseCase.setSystemPermissionsAsked()
            }
        }
        getJalnoTroUpdateStateUseCase.updateManager.jalnoTroUpdateState.onEach { state ->
            when {
                // The version is stored after the event is sent; needsNotify decides whether the
                // same state is shown again.
                state is DownloadState.Installed && state.needsNotify -> {
                    setValue(_events, NavigationEvent.NavigateTerms)
                    updateLastNotifiedUseCase.storage.setLastNotifiedVersion(state.versionCode)
                }
                state is DownloadState.Updated && state.needsNotify -> {
                    setValue(_events, NavigationEvent.NavigateSupport)
                    updateInstallNotifiedUseCase.storage.setInstallNotifiedVersion(state.versionCode)
                }
            }
        }.launchIn(viewModelScope)

        // Every true emission calls checkAdsNotificationPermission, which starts a separate
        // collection each time.
        viewModelScope.launch {
            getCurrentUserStateUseCase.userState
                .map { it is Resource.Data && it.data != null }
                .onEach { isAuthorized ->
                    AppLogger.log("User authenticated: $isAuthorized")
                    if (isAuthorized) {
                        checkAdsNotificationPermission()
                    }
                }.collect()
        }

        viewModelScope.launch {
            // Runs once per ViewModel, alongside the other init work with no ordering between
            // them.
            refreshCurrentUserInfoUseCase.repository.refreshCurrentUserInfo()
        }

        shouldShowWelcomePollUseCase()
            .onEach {
                // Launched separately so registering does not hold up the collection; the
                // number-enter state is cleared only after the event is registered.
                if (it) viewModelScope.launch {
                    registerWelcomeEventUseCase.questionnaireSdk.registerEvent(WelcomeEvent(emptyMap()))
                    registerWelcomeEventUseCase.clearNumberEnterUseCase()
                }
            }.launchIn(viewModelScope)
        // Runs in its own coroutine, so its order relative to the welcome check is not fixed.
        viewModelScope.launch {
            updateNumberEnterUseCase()
        }

        // use case відповідає за показ anketi
        listenTnpsPollUseCase()
            .onEach {
                // The SWIPE_OFF action is sent before the poll screen is requested.
                sendQuestionnaireShowUseCase.questionnaireSdk.sendAction(
                    QuestionnaireModel(
                        id = it.id,
                        action = ActionType.SWIPE_OFF
                    )
                )
                setValue(
                    _events,
                    NavigationEvent.ShowPoll(
                        WebViewFragmentArguments(
                            null,
                            it.url
                        )
                    )
                )
            }.launchIn(viewModelScope)

        getGlobalEventUseCase.globalEvents.onEach {
            // Other global events are ignored here.
            if (it is ShowAppPromotion) {
                showAppPromotionDialog(it)
            }
        }.launchIn(viewModelScope)
    }

    private suspend fun showAppPromotionDialog(app: ShowAppPromotion) {
        // Any failure, including an empty flow making first() throw, yields null and no dialog.
        val promotion = runCatching { getFreeCouponUseCase(app.promoId).first() }
            .getOrNull()

        if (promotion != null) {
            setValue(
                _events,
                NavigationEvent.OpenCouponPromotionDialog(
                    CouponPromotionArguments(
                        promotion = promotion,
                        promoId = app.promoId,
                        appName = app.appName,
                        packageName = app.applicationId,
                        finishedAt = app.finishedAt
                    )
                )
            )
        }
    }


    private fun checkAdsNotificationPermission() {
        viewModelScope.launch {
            shouldRequestAdsNotificationPermissionUseCase.observeShouldRequest()
                .onEach { delay(1_000L) }
                .collect { shouldRequest ->
                    if (shouldRequest) {
                        setValue(_events, NavigationEvent.NavigateHome)
                    } else {
                        // Launched apart so a long-running collection here does not block the
                        // outer collect; each false value starts one more collector.
                        viewModelScope.launch {
                            canRequestNotificationPermissionUseCase().collect { canRequest ->
                                if (canRequest) {
                                    setValue(_events, NavigationEvent.NavigateRetry)
                                    // Disabled only after the event is queued, so later values are
                                    // not meant to trigger it again.
                                    disableRequestNotificationPermissionUseCase()
                                }
                            }
                        }
                    }
                }
        }
    }

    // Runs on every resume, not once per ViewModel.
    fun onResume() {
        viewModelScope.launch {
            updateThemeModeTnpsUseCase()
        }
    }
}
