/*
 * Builds the profile screen's list state from four sources (user info, the store's own update
 * download state, the subscription issue count and the app update list) and sends one-off effects
 * through a separate channel. On start it shows shimmer placeholders, starts a subscription issue
 * check, and then collects the combined flow. Each emission picks a layout: an empty state, the
 * signed-in menu, an error warning, placeholders while loading, or the signed-out menu. For the
 * signed-in menu, a second collection of the subscription flag is restarted and rebuilds the same
 * list whenever the flag changes. Click handlers each launch a coroutine that calls a use case and
 * may push an effect.
 */
package ru.jalnotro.main.feature.profile.presentation

import app.callbacks3.AdapterItem
import ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase
import ru.jalnotro.analytics.domain.usecase.ItemTapUseCaseImpl
import android.telephony.PhoneNumberUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ru.jalnotro.aplus.domain.usecase.HasAPlusSubscriptionUseCase
import app.model3.LoginResult
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import buildconfig.AppBuildConfig as BuildConfig
import app.collection.ShimmerLayoutSpec
import app.collection.SizeSpec
import userusecase.GetDefaultEmailBodyUseCase
import usecase.RequestAuthUseCase
import userusecase.UserInfoUseCase as UserInfoFlow
import app.update.UpdateState as AppUpdateInfo
import state.StoreUpdateState as DownloadState
import rtkanalytics.GetUserEmailUseCase as RecordLoginRtkEventUseCase
import profile.ProfileEffect
import profile.ProfileMenuItem
import profile.ProfileUiState
import app.model4.Resource
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.core.utils.extensions.countActiveItems
import ru.jalnotro.core.utils.extensions.countSelectableItems
import ru.jalnotro.core.utils.extensions.handleActiveState
import ru.jalnotro.core.utils.extensions.titleOrName
import ru.jalnotro.main.common.domain.usecase.ClipboardHelper
import ru.jalnotro.main.common.domain.usecase.OpenEmailUseCase
import ru.jalnotro.main.common.presentation.adapter.DividerItem
import ru.jalnotro.main.common.presentation.adapter.ShimmerItem
import ru.jalnotro.main.common.presentation.adapter.update.AppUpdateItem
import ru.jalnotro.main.common.presentation.adapter.update.UpdateState
import ru.jalnotro.main.feature.profile.presentation.adapter.ProfileAuthItem
import ru.jalnotro.main.feature.profile.presentation.adapter.ProfileNotAuthItem
import ru.jalnotro.main.feature.profile.presentation.adapter.ProfileParamItem
import ru.jalnotro.network.domain.usecase.HasNetworkConnectionUseCase
import ru.jalnotro.storage.domain.usecase.SubscriptionsStorageUseCase
import ru.jalnotro.update.domain.usecase.StartUpdateBazarUseCaseImpl
import ru.jalnotro.update.domain.usecase.StoreUpdateManagerCheckUseCaseImpl
import ru.jalnotro.update.domain.usecase.StoreUpdateManagerInstallUseCaseImpl
import ru.jalnotro.update.domain.usecase.StoreUpdateManagerRefreshUseCaseImpl
import ru.jalnotro.user.domain.usecase.UserInfoProvider
import ru.jalnotro.views.utils.extensions.toWarningContent
import ru.jalnotro.subscriptions.domain.usecase.CheckIssuesSubscriptionsCountUseCaseImpl as CheckIssuesSubscriptionsCountUseCase
import support.CreateUsedeskChatUseCase
import support.GetUsedeskChatBundleUseCase
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl as AnalyticsManager
import ru.jalnotro.update.domain.usecase.UpdatesManagerUseCaseImpl as UpdatesManagerUseCase
import app.notify.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Takes every collaborator through the constructor. The members marked internal are reachable from
 * outside this class within the module; the rest are used only by the methods below.
 */
internal class ProfileViewModel(
    private val getCurrentUserInfoUseCase: UserInfoFlow,
    private val refreshCurrentUserInfoUseCase: UserInfoProvider,
    private val requestAuthUseCase: RequestAuthUseCase,
    internal val copyToClipboardUseCase: ClipboardHelper,
    internal val openEmailUseCase: OpenEmailUseCase,
    private val getDefaultEmailBodyUseCase: GetDefaultEmailBodyUseCase,
    private val startDownloadJalnoTroUseCase: StartUpdateBazarUseCaseImpl,
    private val startInstallJalnoTroUseCase: StoreUpdateManagerRefreshUseCaseImpl,
    private val cancelDownloadJalnoTroUseCase: StoreUpdateManagerCheckUseCaseImpl,
    private val getJalnoTroUpdateStateUseCase: StoreUpdateManagerInstallUseCaseImpl,
    private val recordShowScreenUseCase: AnalyticsManagerUseCase,
    private val getIssueSubscriptionsCountFlowUseCase: SubscriptionsStorageUseCase,
    private val checkIssuesSubscriptionsCountUseCase: CheckIssuesSubscriptionsCountUseCase,
    private val getUpdateStatesUseCase: UpdatesManagerUseCase,
    internal val analyticsManager: AnalyticsManager,
    private val recordLoginRtkEventUseCase: RecordLoginRtkEventUseCase,
    private val hasNetworkConnectionUseCase: HasNetworkConnectionUseCase,
    private val hasAPlusSubscriptionUseCase: HasAPlusSubscriptionUseCase,
    internal val recordEventUseCase: RecordEventUseCase,
    private val createEltebexChatUseCase: CreateUsedeskChatUseCase,
    private val getEltebexChatBundleUseCase: GetUsedeskChatBundleUseCase,
    internal val recordItemTapEventUseCase: ItemTapUseCaseImpl
) : ViewModel() {

    // Every update replaces the whole state with a new ProfileUiState rather than copying fields,
    // so each branch must set content, warningContent and isShowRefreshLoading itself.
    private val _uiState = MutableStateFlow(ProfileUiState())
    val uiState: StateFlow<ProfileUiState> = _uiState.asStateFlow()

    // Effects such as a login error, no internet, open e-mail and open support chat are pushed
    // here with setValue and read through eventFlow.
    val events = ChannelFlowHolder<ProfileEffect>()
    val eventFlow: Flow<ProfileEffect> = events.asFlow()

    // Set by refreshProfile and cleared by the collector when a user emission that is not Loading
    // arrives. It feeds isShowRefreshLoading.
    private var isLoading: Boolean = false
    // The last subscription flag seen. It starts false, so the first signed-in list shows no
    // subscription until the flag flow emits.
    private var hasAPlusSubscription: Boolean = false
    // Held so that each signed-in emission can cancel the previous flag collection before it
    // starts a new one.
    private var hasAPlusSubscriptionJob: Job? = null

    init {
        // Refreshes the profile whenever the state gets a subscriber
        _uiState.handleActiveState(
            scope = viewModelScope,
            onActive = { refreshProfile(isLoading = false) }
        )
        // Puts placeholders in place before any flow has emitted. Idle maps to no update row.
        showUpdateState(DownloadState.Idle)
        viewModelScope.launch {
            // Runs in its own coroutine so the check does not delay the collection started below.
            checkIssuesSubscriptionsCountUseCase()
        }
        viewModelScope.launch {
            // combine emits only after each of the four flows has emitted at least once, and then
            // again on every later emission from any of them.
            val userInfoFlow = getCurrentUserInfoUseCase()
            val updateStateFlow = getJalnoTroUpdateStateUseCase.updateManager.updateState
            val subscriptionsIssuesCount = getIssueSubscriptionsCountFlowUseCase()
            val updatesFlow = getUpdateStatesUseCase.updatesManager.updateStates

            combine(
                userInfoFlow, updateStateFlow, subscriptionsIssuesCount, updatesFlow
            ) { userInfoResource, updateState, subscriptionsIssuesCount, updates ->
                CollectedData(userInfoResource, updateState, subscriptionsIssuesCount, updates)
            }.collect {
                val appUpdatesCount = it.updates.countActiveItems()
                val downloadedAppsCount = it.updates.countSelectableItems()
                val userInfoResource = it.user
                val userInfo = userInfoResource.data
                // The flag is cleared before the branches run, so a refresh indicator stays on
                // only while the user resource is still Loading.
                if (userInfoResource !is Resource.Loading<*>) {
                    isLoading = false
                }
                // Empty gives a screen with neither content nor a warning, and no spinner.
                if (userInfoResource is Resource.Empty<*>) {
                    _uiState.update { ProfileUiState(content = null, warningContent = null, isShowRefreshLoading = false) }
                } else if (userInfo != null) {
                    val updateState = it.updateState
                    val subscriptionsIssuesCount = it.subscriptionsIssuesCount
                    // Snapshot taken after the reset above. Example: refreshProfile(true) followed
                    // by a Loading emission that already carries cached user data builds the
                    // signed-in list with isShowRefreshLoading = true. The next Success emission
                    // clears the flag and rebuilds with false, and both this update and the flag
                    // collection below use that captured value.
                    val isLoading = isLoading
                    _uiState.update {
                        ProfileUiState(
                            content = buildItems(
                                subscriptionsIssuesCount,
                                appUpdatesCount,
                                downloadedAppsCount,
                                updateState,
                                userInfo,
                                hasAPlusSubscription
                            ),
                            warningContent = null,
                            isShowRefreshLoading = isLoading
                        )
                    }
                    // Each emission that carries user data replaces the previous collection in
                    // viewModelScope. That collection reuses the counts, update state, user and
                    // loading flag captured from that emission, and keeps running until the next
                    // such emission or until the scope is cancelled.
                    hasAPlusSubscriptionJob?.cancel()
                    hasAPlusSubscriptionJob = hasAPlusSubscriptionUseCase().onEach { hasAPlusSubscription ->
                        this@ProfileViewModel.hasAPlusSubscription = hasAPlusSubscription
                        _uiState.update {
                            ProfileUiState(
                                content = buildItems(
                                    subscriptionsIssuesCount,
                                    appUpdatesCount,
                                    downloadedAppsCount,
                                    updateState,
                                    userInfo,
                                    this@ProfileViewModel.hasAPlusSubscription
                                ),
                                warningContent = null,
                                isShowRefreshLoading = isLoading
                            )
                        }
                    }.launchIn(viewModelScope)
                } else if (userInfoResource is Resource.Error<*>) {
                    // Error with no user data replaces the list with the warning built from the
                    // error, so no menu rows stay visible.
                    _uiState.update {
                        ProfileUiState(
                            content = null,
                            warningContent = userInfoResource.error.toWarningContent(),
                            isShowRefreshLoading = false
                        )
                    }
                } else {
                    // Reached when the resource is not Empty, carries no user data and is not
                    // Error.
                    val updateState = it.updateState
                    // Loading without data shows placeholders. Only the update row reflects real
                    // state, through the current update state.
                    if (userInfoResource is Resource.Loading<*>) {
                        showUpdateState(updateState)
                    } else {
                        // Any other state with no user data gets the signed-out menu. It has no
                        // MyApps, Purchases, Subscriptions or Exit rows. Dev builds append the
                        // stand selector row after a divider.
                        _uiState.update {
                            ProfileUiState(
                                content = listOfNotNull(
                                    ProfileNotAuthItem.instance,
                                    updateState.toUpdateItem()?.let { AppUpdateItem(it) },
                                    ProfileParamItem(ProfileMenuItem.Settings),
                                    DividerItem(3, SizeSpec.SizeSpecDefault.instance),
                                    ProfileParamItem(ProfileMenuItem.Support),
                                    DividerItem(4, SizeSpec.SizeSpecDefault.instance),
                                    ProfileParamItem(ProfileMenuItem.Chat),
                                    DividerItem(8, SizeSpec.SizeSpecDefault.instance),
                                    ProfileParamItem(ProfileMenuItem.Help(StringValue.Str("support@store.example"))),
                                    DividerItem(5, SizeSpec.SizeSpecDefault.instance),
                                    ProfileParamItem(ProfileMenuItem.About)
                                )
                                    .plus(
                                        if (BuildConfig.DEV_MODE) listOf(
                                            DividerItem(7, SizeSpec.SizeSpecDefault.instance),
                                            ProfileParamItem(ProfileMenuItem.StandSelector)
                                        )
                                        else emptyList()
                                    ),
                                warningContent = null,
                                isShowRefreshLoading = false
                            )
                        }
                    }
                }
            }
        }
    }

    // Stores the flag and then asks the provider to refresh. The refreshed data does not come back
    // here: it arrives through the combined user info flow collected in init, which then resets
    // the flag.
    internal fun refreshProfile(isLoading: Boolean) {
        this.isLoading = isLoading
        viewModelScope.launch {
            refreshCurrentUserInfoUseCase()
        }
    }

    // Runs the auth request for the Profile screen. Only a LoginResult.Error pushes the login
    // error effect. The login event is recorded after the request returns, whatever the result.
    fun onLoginClick() {
        viewModelScope.launch {
            val result = requestAuthUseCase.requestAuth(ScreenName.Profile)
            if (result is LoginResult.Error) {
                events.setValue(ProfileEffect.ShowLoginError)
            }
            recordLoginRtkEventUseCase.recordLogin()
        }
    }

    // Records the screen view each time it is called, in its own coroutine, so repeated calls
    // record repeated events.
    fun onShow() {
        viewModelScope.launch {
            recordShowScreenUseCase.showScreen(screenName = ScreenName.Profile)
        }
    }

    // Idle and Completed map to null, which lets listOfNotNull drop the update row. Downloading
    // passes its downloaded and total values through unchanged.
    private fun DownloadState.toUpdateItem() =
        when (this) {
            DownloadState.Idle, DownloadState.Completed -> null
            is DownloadState.Downloading -> UpdateState.UpdateInProgress(downloaded, total)
            is DownloadState.Available -> UpdateState.UpdateAvailable.INSTANCE
            is DownloadState.Ready -> UpdateState.UpdateReady.INSTANCE
        }

    // Placeholder rows shown while the user info is loading
    private fun showUpdateState(updateState: DownloadState) {
        // Called from init with Idle and on Loading emissions with the current update state. It
        // keeps the current isLoading so a manual refresh can show its indicator over the
        // placeholders.
        _uiState.update {
            ProfileUiState(
                content = listOfNotNull(
                    ShimmerItem(ShimmerLayoutSpec.ShimmerProfileTop.instance),
                    updateState.toUpdateItem()?.let { AppUpdateItem(it) },
                    ShimmerItem(ShimmerLayoutSpec.ShimmerProfileItem.instance),
                    DividerItem(2, SizeSpec.SizeSpecDefault.instance),
                    ShimmerItem(ShimmerLayoutSpec.ShimmerProfileItem.instance),
                    DividerItem(1, SizeSpec.SizeSpecDefault.instance),
                    ShimmerItem(ShimmerLayoutSpec.ShimmerProfileItem.instance),
                    DividerItem(2, SizeSpec.SizeSpecDefault.instance),
                    ShimmerItem(ShimmerLayoutSpec.ShimmerProfileItem.instance),
                    DividerItem(3, SizeSpec.SizeSpecDefault.instance),
                    ShimmerItem(ShimmerLayoutSpec.ShimmerProfileItem.instance),
                    DividerItem(5, SizeSpec.SizeSpecDefault.instance),
                    ShimmerItem(ShimmerLayoutSpec.ShimmerProfileItem.instance)
                ),
                warningContent = null,
                isShowRefreshLoading = isLoading
            )
        }
    }

    // Builds the signed-in list from its arguments alone. It reads no fields, so the caller
    // decides which subscription flag and loading state apply.
    private fun buildItems(
        subscriptionsIssuesCount: Int,
        updatesCount: Int,
        downloadedAppsCount: Int,
        updateState: DownloadState,
        userInfo: UserInfo,
        hasAPlus: Boolean
    ): List<AdapterItem> {
        // The name comes from the titleOrName extension, and the avatar URL is passed through as
        // is.
        val userName = userInfo.titleOrName()
        val phone = userInfo.phone
        // Shows the formatted phone number when present, otherwise the e-mail
        val email = if (phone.isNotEmpty()) {
            (PhoneNumberUtils.formatNumber(phone, "RU") ?: phone).let {
                when {
                    it.isBlank() -> it
                    it.startsWith("+") -> it
                    else -> "+$it"
                }
            }
        } else userInfo.email
        // Pending updates take priority over downloaded apps for the MyApps badge. With 2 updates
        // the badge is "2" and the highlight flag is true. With 0 updates and 3 downloaded apps
        // the badge is "3" and the flag is false. With none of either there is no badge.
        val updatesCountString = when {
            updatesCount > 0 -> updatesCount.toString()
            downloadedAppsCount > 0 -> downloadedAppsCount.toString()
            else -> null
        }
        // A count of zero or less shows no badge on the Subscriptions row.
        val subscriptionsIssuesCountString =
            if (subscriptionsIssuesCount > 0) subscriptionsIssuesCount.toString() else null
        // The same menu order as the signed-out list, plus the MyApps, Purchases and Subscriptions
        // rows near the top and Exit at the end. The update row appears only when toUpdateItem
        // yields a value.
        return listOfNotNull(
            ProfileAuthItem(userName, email, userInfo.avatarUrl, hasAPlus),
            updateState.toUpdateItem()?.let { AppUpdateItem(it) },
            ProfileParamItem(ProfileMenuItem.MyApps(updatesCountString, updatesCount > 0)),
            DividerItem(2, SizeSpec.SizeSpecDefault.instance),
            ProfileParamItem(ProfileMenuItem.Purchases),
            DividerItem(1, SizeSpec.SizeSpecDefault.instance),
            ProfileParamItem(ProfileMenuItem.Subscriptions(subscriptionsIssuesCountString)),
            DividerItem(2, SizeSpec.SizeSpecDefault.instance),
            ProfileParamItem(ProfileMenuItem.Settings),
            DividerItem(3, SizeSpec.SizeSpecDefault.instance),
            ProfileParamItem(ProfileMenuItem.Support),
            DividerItem(4, SizeSpec.SizeSpecDefault.instance),
            ProfileParamItem(ProfileMenuItem.Chat),
            DividerItem(8, SizeSpec.SizeSpecDefault.instance),
            ProfileParamItem(ProfileMenuItem.Help(StringValue.Str("support@store.example"))),
            DividerItem(5, SizeSpec.SizeSpecDefault.instance),
            ProfileParamItem(ProfileMenuItem.About),
            DividerItem(6, SizeSpec.SizeSpecDefault.instance),
            ProfileParamItem(ProfileMenuItem.Exit)
        )
            .plus(
                if (BuildConfig.DEV_MODE) listOf(
                    DividerItem(7, SizeSpec.SizeSpecDefault.instance),
                    ProfileParamItem(ProfileMenuItem.StandSelector)
                )
                else emptyList()
            )
    }

    // Holds the four combined values in the order combine passes them, so the collector can read
    // them by name.
    data class CollectedData(
        val user: Resource<UserInfo?>,
        val updateState: DownloadState,
        val subscriptionsIssuesCount: Int,
        val updates: List<AppUpdateInfo>
    )

    // Checks connectivity first. Without it, only the NoInternet effect is pushed. With it, a
    // manual download starts with isAutoUpdate set to false.
    fun onAppUpdateDownloadClick() {
        viewModelScope.launch {
            if (hasNetworkConnectionUseCase()) {
                startDownloadJalnoTroUseCase.storeUpdateManager.startDownload(isAutoUpdate = false)
            } else {
                events.setValue(ProfileEffect.NoInternet)
            }
        }
    }

    // Asks the repository to cancel the download. Nothing here changes the UI state directly.
    fun onAppUpdateCancelClick() {
        viewModelScope.launch {
            cancelDownloadJalnoTroUseCase.repository.cancelDownload()
        }
    }

    // Starts the install through the update manager. It pushes no effect and does not change the
    // UI state directly.
    fun onAppInstallClick() {
        viewModelScope.launch {
            startInstallJalnoTroUseCase.updateManager.startInstall()
        }
    }

    // Fetches the default body with a null argument and pushes an effect carrying both the given
    // address and that body.
    fun onOpenEmailClick(email: StringValue) {
        viewModelScope.launch {
            val emailBody = getDefaultEmailBodyUseCase.invoke(null)
            events.setValue(ProfileEffect.OpenEmail(email, emailBody))
        }
    }

    // The calls run in sequence, so the bundle is requested only after createChat returns. If
    // either call throws, the open chat effect is never pushed.
    fun openChat() {
        viewModelScope.launch {
            createEltebexChatUseCase.createChat()
            val chatBundle = getEltebexChatBundleUseCase.getChatBundle()
            events.setValue(ProfileEffect.OpenSupportChat(chatBundle))
        }
    }
}
