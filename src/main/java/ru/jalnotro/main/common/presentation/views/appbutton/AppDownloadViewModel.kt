/*
 * Drives a single app download button. It turns an AppInfo and the app's observed AppState into a
 * ButtonUiState, and turns clicks into buy, download, install, cancel or open actions. startJob
 * records the AppInfo and button size, then launches the state collection. onButtonClicked stores
 * the click's screen, filter, version and token in fields before launching the click handling, so
 * later steps such as handleAppButtonClick and startDownloadApp read them from there. Rendered
 * state goes out through the buttonUiState StateFlow. Requests the UI must carry out, such as
 * opening an app or the A+ page, are sent through actionChannel and read from actions.
 */
package ru.jalnotro.main.common.presentation.views.appbutton

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.download3.AppState
import app.button.AppButtonUiState
import app.button.AppInstallState
import app.button.ButtonAction
import app.button.ButtonUiState
import app.domain.price.ChannelFlowHolder
import app.domain.price.Price
import app.domain.price.setValue
import app.model4.ApiLevelCheckResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import pricing.toPrice
import ru.jalnotro.R
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import rtkanalytics.RecordDownloadTapEventUseCase
import ru.jalnotro.aplus.domain.usecase.AplusActiveFlowUseCase
import ru.jalnotro.core.domain.entity.ApplicationType
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.domain.handleResponse
import ru.jalnotro.core.entity.AppSource
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.core.utils.extensions.formatPrice
import ru.jalnotro.product.domain.usecase.CancelInstallingAppUseCase
import ru.jalnotro.product.domain.usecase.InstallAppsUseCaseImpl
import productusecase.CompatibleSplitApksUseCase
import ru.jalnotro.product.domain.usecase.PreApprovalInstallDialogUseCaseImpl
import usecase.StartBuyAppUseCase
import app.text.StringValuePair
import ru.jalnotro.storage.domain.usecase.settings.IncrementCountDownloadBtnClickUseCaseImpl
import app.action.Action
import com.jalnotro.compose.uikit.buttons.appdownload.entity.DownloadButtonSize
import app.action.AnalyticsEventFactory
import usecase.CheckCompatibilityUseCase
import usecases.DeleteDownloadUseCase
import usecases.GetAppStateUseCase
import usecase.StartDownloadUseCase
import app.util.isNotFalse
import app.util.isTrue

class AppDownloadViewModel(
    private val startBuyAppUseCase: StartBuyAppUseCase,
    private val startDownloadUseCase: StartDownloadUseCase,
    internal val getAppStateUseCase: GetAppStateUseCase,
    private val recordEventUseCase: RecordEventUseCase,
    private val checkCompatibilityUseCase: CheckCompatibilityUseCase,
    private val deleteDownloadUseCase: DeleteDownloadUseCase,
    internal val preApprovalInstallDialogUseCase: PreApprovalInstallDialogUseCaseImpl,
    private val installAppUseCase: InstallAppsUseCaseImpl,
    private val recordDownloadTapEventUseCase: RecordDownloadTapEventUseCase,
    private val incrementCountDownloadBtnClickUseCase: IncrementCountDownloadBtnClickUseCaseImpl,
    private val aPlusActiveFlowUseCase: AplusActiveFlowUseCase,
    private val cancelInstallingAppUseCase: CancelInstallingAppUseCase,
    private val isCompatibleSplitApksUseCase: CompatibleSplitApksUseCase
) : ViewModel() {

    var appInstallState: AppInstallState? = null
    /**
     * Holds the filter from the last onButtonClicked. It is sent as the analytics filter name and
     * passed to the buy and download steps by handleAppButtonClick.
     */
    var referrer: String? = null
    /**
     * Set on each click. When it is null, trackButtonTap sends no APP_BUTTON_TAP event and an
     * install gets a null installSource.
     */
    var screenName: ScreenName? = null
    /**
     * Set by startJob. trackButtonTap takes the id and package name for download-tap records from
     * here, not from its arguments.
     */
    var appInfo: AppInfo? = null
    /**
     * Read by handleAppButtonClick when it redraws the button as incompatible.
     */
    var appState: AppState? = null
    /**
     * Together with moderToken, set on each click and passed to both the split-APK check and
     * startDownload.
     */
    var versionId: String? = null
    var moderToken: String? = null

    /**
     * Writable source behind buttonUiState. handleAppButtonClick replaces its whole value rather
     * than changing part of it.
     */
    internal val mutableButtonUiState = MutableStateFlow(AppButtonUiState(null))

    val buttonUiState: StateFlow<AppButtonUiState> = mutableButtonUiState.asStateFlow()

    /**
     * One-off requests for the UI, OpenApp and OpenAPlusPage, are sent here with setValue and
     * reach collectors of actions.
     */
    internal val actionChannel = ChannelFlowHolder<ButtonAction>()

    val actions: Flow<ButtonAction> = actionChannel.asFlow()

    /**
     * Read by createButtonUiState on every call, so button texts follow the size given to the
     * latest startJob.
     */
    var buttonSize: DownloadButtonSize = DownloadButtonSize.SMALL

    private var appStateJob: Job? = null

    /** Follows the app's state for the button; a new call replaces the previous collection. */
    fun startJob(appInfo: AppInfo, buttonSize: DownloadButtonSize) {
        // Stored before the launch so the collection and later clicks read this app and size.
        this.appInfo = appInfo
        this.buttonSize = buttonSize
        appStateJob?.cancel()
        appStateJob = viewModelScope.launch { AppStateJob(this@AppDownloadViewModel, appInfo).collectAppState() }
    }

    /** The button's own screen, filter and version come with each click. */
    fun onButtonClicked(screenName: ScreenName?, filter: String?, versionId: String?, moderToken: String?) {
        // The fields are written before the coroutine starts, so the click handling reads this
        // click's values and not an earlier click's.
        this.screenName = screenName
        referrer = filter
        this.versionId = versionId
        this.moderToken = moderToken
        viewModelScope.launch { onButtonClickedBody() }
    }

    suspend fun checkCompatibility(platformVersionCode: Int, deviceVersionCode: Int): Boolean {
        // Any result other than Incompatible counts as compatible.
        return checkCompatibilityUseCase.check(platformVersionCode) !is ApiLevelCheckResult.Incompatible
    }

    suspend fun handleAppButtonClick(appInstallState: AppInstallState, appInfo: AppInfo) {
        // The split-APK error applies only to the NeedToBuy and NeedDownload states.
        val needShowSplitApksError = appInstallState is AppInstallState.NeedToBuy ||
                appInstallState is AppInstallState.NeedDownload
        // The split-APK flow is read once on every click, whatever the state, because it is
        // evaluated before the state test. When it fails the check for a buy or download state,
        // the button is redrawn as incompatible and nothing else happens.
        if (!isCompatibleSplitApksUseCase.isCompatibleSplitApks(appInfo.packageName, versionId, moderToken).first().isNotFalse() && needShowSplitApksError) {
            mutableButtonUiState.update {
                AppButtonUiState(createButtonUiState(appInfo, appState, false))
            }
        } else {
            when (appInstallState) {
                is AppInstallState.Downloaded -> {
                    // Tracks an Install tap, then hands one AppSource built from the downloaded
                    // APK sources to the installer. installSource is the click's screen name
                    // value.
                    val appId = appInfo.id
                    val packageName = appInfo.packageName
                    val appName = appInfo.name
                    val slug = appInfo.slug
                    val apkSources = appInstallState.apkSources
                    val isUpdate = appInstallState.isUpdate

                    trackButtonTap(appId, packageName, slug, Action.Install.INSTANCE, screenName, referrer)
                    val appSource = AppSource(
                        apkSources = apkSources,
                        appName = appName,
                        packageName = packageName,
                        installSource = screenName?.value,
                        appId = appId,
                        slug = slug,
                        isUpdate = isUpdate
                    )
                    installAppUseCase.installApps(arrayOf(appSource))
                }
                is AppInstallState.NeedToBuy -> {
                    startBuyApp(appInfo, screenName, referrer)
                }
                is AppInstallState.Downloading -> {
                    // A tap while downloading cancels the download, with the default predicate
                    // accepting every error.
                    cancelDownload(appInfo.packageName)
                }
                is AppInstallState.NeedDownload -> {
                    startDownloadApp(appInfo, screenName, referrer)
                }
                is AppInstallState.Installed -> {
                    trackButtonTap(appInfo.id, appInfo.packageName, appInfo.slug, Action.Open.INSTANCE, screenName, referrer)
                    // Opening is left to the UI, which receives the package name through actions.
                    actionChannel.setValue(ButtonAction.OpenApp(appInfo.packageName))
                }
                AppInstallState.Idle -> Unit
                is AppInstallState.CancelInstalling -> {
                    // Cancelling an install goes straight to the installer, without an analytics
                    // event.
                    cancelInstallingAppUseCase.installer.cancelInstalling(appInfo.packageName)
                }
            }
        }
    }

    suspend fun aplusAppAvailable(appInfo: AppInfo): Boolean {
        // Apps without A+ plans are always available
        if (appInfo.aplusPlans.isNullOrEmpty()) {
            return true
        }
        // Any emitted value blocks, while an error in the flow counts as available. This suspends
        // until the flow emits once.
        return AplusAppAvailableFlow(aPlusActiveFlowUseCase())
            .catch { aplusAppAvailableCatch(it) }
            .first()
            .isNotFalse()
    }

    /**
     * Each error's message is passed to predicate, and by default all are accepted.
     */
    suspend fun cancelDownload(packageName: String, predicate: (StringValuePair) -> Boolean = { true }) {
        // Only the error path is handled here, through cancelDownloadError with the caller's
        // predicate.
        deleteDownloadUseCase.deleteDownload(packageName).handleResponse(
            onError = { error -> cancelDownloadError(error, predicate) }
        )
    }

    fun createButtonUiState(appInfo: AppInfo, appState: AppState?, isCompatible: Boolean): ButtonUiState {
        // The button counts as busy while downloading, buying or installing. Busy hides the button
        // and shows loading instead, since isVisible is the negation of isLoading.
        val isProgress = appState?.isDownloading.isTrue() ||
                appState?.isBuying.isTrue() ||
                appState?.isInstalling.isTrue()

        val statusText: StringValue? = if (appState?.isDownloading.isTrue()) {
            val downloadProgress = appState?.downloadProgress
            // A missing progress is treated as -1, so it falls to the plain loading text. For
            // example, a progress of 42 gives the loading-with-progress text with "42", while null
            // gives common_loading.
            if ((downloadProgress?.progress ?: -1) >= 0) {
                StringValue.Combo(
                    arrayOf(downloadProgress?.progress.toString()),
                    R.string.common_loading_with_progress
                )
            } else {
                StringValue.Res(R.string.common_loading)
            }
        } else if (appState?.isBuying.isTrue()) {
            StringValue.Res(R.string.common_buying)
        } else {
            null
        }

        val downloadProgress = appState?.downloadProgress
        val priceToButton = appInfo.toPrice()
        val isGame = appInfo.applicationType == ApplicationType.Game

        // The first matching case wins: incompatibility beats everything, cancel-installing beats
        // installing, and an update beats open or play. For example, an installed game at
        // versionCode 10 with 11 in the store shows common_update, not common_play.
        val buttonText: StringValue = when {
            !isCompatible -> when (buttonSize) {
                DownloadButtonSize.SMALL -> StringValue.Res(R.string.commin_not_supported_by_device)
                else -> StringValue.Res(R.string.common_not_available)
            }
            appState?.isCanCancelInstalling.isTrue() -> StringValue.Res(R.string.common_cancel_2)
            appState?.isInstalling.isTrue() -> StringValue.Res(R.string.common_installation)
            appState?.isDownloading.isTrue() -> StringValue.Res(R.string.common_cancel_2)
            appState?.isDownloaded.isTrue() -> StringValue.Res(R.string.common_install)
            isUpdateAvailable(appInfo, appState) -> StringValue.Res(R.string.common_update)
            appState?.installedVersion != null && isGame -> StringValue.Res(R.string.common_play)
            appState?.installedVersion != null -> StringValue.Res(R.string.common_open)
            else -> {
                val isBought = appState?.isBought.isTrue()
                // For an unbought paid app the text shows the discounted price if there is one,
                // else the full price. LARGE buttons use the download_for wording and other sizes
                // the bare price.
                when {
                    priceToButton is Price.Pay && !isBought && buttonSize == DownloadButtonSize.LARGE -> StringValue.Combo(
                        arrayOf(
                            (priceToButton.discountPrice ?: priceToButton.price).formatPrice(),
                            priceToButton.currency
                        ),
                        R.string.download_for
                    )
                    priceToButton is Price.Pay && !isBought -> StringValue.Combo(
                        arrayOf(
                            (priceToButton.discountPrice ?: priceToButton.price).formatPrice(),
                            priceToButton.currency
                        ),
                        R.string.common_price
                    )
                    else -> StringValue.Res(R.string.common_download)
                }
            }
        }

        val price = appInfo.toPrice()
        // Example: a Pay price of 100 with discount 80, not bought. LARGE shows 80 on the button
        // and common_without_discount with 100 below. SMALL shows 80 and 100 with the
        // strikethrough flag set. The discount case outranks the in-apps note.
        val subText: StringValue? = when {
            price is Price.Pay && hasDiscount(price, appState) && buttonSize == DownloadButtonSize.LARGE -> StringValue.Combo(
                arrayOf(price.price.formatPrice(), price.currency),
                R.string.common_without_discount
            )
            price is Price.Pay && hasDiscount(price, appState) -> StringValue.Combo(
                arrayOf(price.price.formatPrice(), price.currency),
                R.string.common_price
            )
            isCompatible && appInfo.builtinInApps -> StringValue.Res(R.string.common_inapps)
            // A LARGE incompatible button already reads common_not_available, so it gets no
            // sub-text here.
            !isCompatible && buttonSize != DownloadButtonSize.LARGE -> StringValue.Res(R.string.common_not_compatible)
            else -> null
        }

        val subTextColorAttr = if (isCompatible) R.attr.textColorSecondary else R.attr.textColorNegative
        // Ready to install needs both the downloaded flag and APK sources present.
        val isReadyToInstall = appState?.isDownloaded.isTrue() && appState?.apkSources != null
        val isDownloading = appState?.isDownloading.isTrue()
        val isInstalling = appState?.isInstalling.isTrue()
        val isInstalled = appState?.installedVersion != null
        // The strikethrough flag is set only for SMALL buttons. LARGE buttons explain the full
        // price with common_without_discount instead.
        val showDiscount = hasDiscount(appInfo.toPrice(), appState) && buttonSize == DownloadButtonSize.SMALL

        return ButtonUiState(
            isVisible = !isProgress,
            isLoading = isProgress,
            isDownloaded = isReadyToInstall,
            loadingProgress = downloadProgress,
            loadingText = statusText,
            buttonText = buttonText,
            descriptionText = subText,
            descriptionTextColor = subTextColorAttr,
            isDownloading = isDownloading,
            isInstalling = isInstalling,
            isInstalled = isInstalled,
            descriptionStrikethroughText = showDiscount
        )
    }

    fun hasDiscount(price: Price, appState: AppState?): Boolean {
        // A bought app shows no discount even when a discount price exists.
        return price is Price.Pay && price.discountPrice != null && !appState?.isBought.isTrue()
    }

    fun isUpdateAvailable(appInfo: AppInfo, appState: AppState?): Boolean {
        // A missing installed or store version means no update. Otherwise the store's versionCode
        // must be strictly higher, so equal codes give false.
        val installedApp = appState?.installedVersion ?: return false
        val versionInfo = appInfo.versionInfo ?: return false
        return installedApp.versionCode < versionInfo.versionCode
    }

    fun trackButtonTap(
        appId: String?,
        packageName: String?,
        appSlug: String?,
        action: Action,
        screenName: ScreenName?,
        referrer: String?
    ) {
        // The APP_BUTTON_TAP event needs a screen name. Without one, only the download-tap record
        // below may still be sent.
        if (screenName != null) {
            recordEventUseCase.recordEvent(AnalyticsEventFactory.createEvent(
                name = AnalyticsEventName.APP_BUTTON_TAP,
                product = AnalyticsProduct(appId.orEmpty(), packageName.orEmpty(), appSlug),
                screenName = screenName,
                customOptions = mapOf(
                    "category" to "prilozheniya"
                ),
                content = action.apiValue,
                filterName = referrer
            ))
        }

        // The download-tap record takes the id and package name from the appInfo field set by
        // startJob, but the slug from the argument.
        if (action is Action.Download) {
            val appInfo = this.appInfo
            recordDownloadTapEventUseCase.recordDownloadTap(
                appId = appInfo?.id,
                packageName = appInfo?.packageName,
                slug = appSlug,
                type = action,
                screenName = screenName,
                filter = referrer
            )
        }
    }

    suspend fun startBuyApp(appInfo: AppInfo, screenName: ScreenName?, referrer: String?) {
        // The same category literal as in trackButtonTap goes with the purchase. Only failures are
        // handled here, each outcome by its own handler, and the not-authorized handler also gets
        // the app, screen and referrer.
        startBuyAppUseCase.startBuyApp(appInfo, screenName, referrer, "prilozheniya").handleResponse(
            onError = { startBuyAppError(it) },
            onNoNetwork = { startBuyAppNoNetwork(it) },
            onNotAuthorized = { startBuyAppNotAuthorized(appInfo, screenName, referrer, it) },
            onApiError = { startBuyAppApiError(it) }
        )
    }

    suspend fun startDownloadApp(appInfo: AppInfo, screenName: ScreenName?, referrer: String?) {
        // The A+ gate comes first. When the app is not available, the UI is asked to open the A+
        // page and nothing is tracked or downloaded.
        if (!aplusAppAvailable(appInfo)) {
            actionChannel.setValue(ButtonAction.OpenAPlusPage)
            return
        }
        // The current state is read once here to choose between Update and Download as the
        // analytics action.
        val appState = getAppStateUseCase(appInfo.packageName).first()
        val action = if (isUpdateAvailable(appInfo, appState)) Action.Update.INSTANCE else Action.Download.INSTANCE
        trackButtonTap(appInfo.id, appInfo.packageName, appInfo.slug, action, screenName, referrer)
        // The click counter goes up before the download request, so it counts every attempt that
        // passes the A+ gate, including ones that fail.
        incrementCountDownloadBtnClickUseCase()
        // versionId and moderToken come from the fields set by the last onButtonClicked. Success,
        // error and not-authorized outcomes each go to their own handler object.
        startDownloadUseCase.startDownload(
            appInfo,
            screenName?.value,
            versionId,
            moderToken
        ).handleResponse(
            onSuccess = { PreapprovalRequestStep(this, appInfo).run() },
            onError = { DownloadErrorHandler(this).handle(it) },
            onNotAuthorized = { AskLoginOnDownloadAction(this, appInfo, screenName).showAskLogin(it) }
        )
    }
}
