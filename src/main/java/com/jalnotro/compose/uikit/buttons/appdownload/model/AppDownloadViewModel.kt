/*
 * Runs an app's download, buy and install button. startJob subscribes to one app's state, and
 * onButtonClicked acts on the stored InstallState: install, buy, cancel the download, start a
 * download, open the app or cancel installing. Before acting, a split-APK compatibility check can
 * block buying and downloading. buildButtonState combines AppInfo and AppState into the loader,
 * label, price and detail fields. Dialogs, login prompts and navigation go out as
 * AppNavigationEvents through actions. A click does nothing until startJob has stored appInfo and
 * buttonAction is non-null.
 */
package com.jalnotro.compose.uikit.buttons.appdownload.model

import app.action.AnalyticsEventFactory
import androidx.lifecycle.viewModelScope
import app.action.Action
import app.domain.price.Price
import app.domain.price.setValue
import app.download3.AppState
import app.install.state.AppButtonUiState
import app.install.state.AppDownloadUiState
import app.install.state.AppNavigationEvent
import app.install.state.InstallState
import app.model4.ApiLevelCheckResult
import app.text.StringValuePair
import app.util.isNotFalse
import app.util.isTrue
import app.util.isTrueValue
import base.BaseViewModel
import com.jalnotro.compose.uikit.buttons.appdownload.entity.DownloadButtonSize
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import pricing.toPrice
import ru.jalnotro.R
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.analytics.domain.usecase.jalnotro.RecordDownloadTapEventUseCaseImpl
import ru.jalnotro.aplus.domain.usecase.AplusActiveFlowUseCase
import ru.jalnotro.core.domain.entity.ApplicationType
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import ru.jalnotro.core.domain.entity.exception.NoNetworkException
import ru.jalnotro.core.domain.entity.exception.NotAuthorizedException
import ru.jalnotro.core.domain.entity.exception.NotEnoughSpaceException
import ru.jalnotro.core.domain.handleResponse
import ru.jalnotro.core.entity.AppSource
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.core.utils.extensions.formatPrice
import ru.jalnotro.product.domain.usecase.CancelInstallingAppUseCase
import ru.jalnotro.product.domain.usecase.InstallAppsUseCaseImpl
import ru.jalnotro.product.domain.usecase.IsCompatibleSplitApksUseCaseImpl
import ru.jalnotro.product.domain.usecase.PreApprovalInstallDialogUseCaseImpl
import ru.jalnotro.product.domain.usecase.StartBuyAppUseCaseImpl
import ru.jalnotro.storage.domain.usecase.settings.IncrementCountDownloadBtnClickUseCaseImpl
import usecase.CheckCompatibilityUseCase
import usecases.DeleteDownloadUseCase
import usecases.GetAppStateUseCase
import usecase.StartDownloadUseCase

class AppDownloadViewModel internal constructor(
    private val startBuyAppUseCase: StartBuyAppUseCaseImpl,
    private val startDownloadUseCase: StartDownloadUseCase,
    internal val getAppStateUseCase: GetAppStateUseCase,
    private val recordEventUseCase: RecordEventUseCase,
    private val checkCompatibilityUseCase: CheckCompatibilityUseCase,
    private val deleteDownloadUseCase: DeleteDownloadUseCase,
    internal val preApprovalInstallDialogUseCase: PreApprovalInstallDialogUseCaseImpl,
    private val installAppUseCase: InstallAppsUseCaseImpl,
    private val recordDownloadTapEventUseCase: RecordDownloadTapEventUseCaseImpl,
    private val incrementCountDownloadBtnClickUseCase: IncrementCountDownloadBtnClickUseCaseImpl,
    private val aPlusActiveFlowUseCase: AplusActiveFlowUseCase,
    private val cancelInstallingAppUseCase: CancelInstallingAppUseCase,
    private val isCompatibleSplitApksUseCase: IsCompatibleSplitApksUseCaseImpl,
) : BaseViewModel<AppButtonUiState, AppNavigationEvent>(AppButtonUiState(null)) {

    /**
     * Action the next click performs. While it is null, onButtonClicked ignores taps.
     */
    internal var buttonAction: InstallState? = null
    private var referrer: String? = null
    private var screenName: ScreenName? = null
    private var appInfo: AppInfo? = null
    /**
     * Picks short or long labels in buildButtonState. startJob resets it to SMALL whenever the app
     * changes.
     */
    private var buttonSize: DownloadButtonSize = DownloadButtonSize.SMALL

    private var trackingSource: String? = null
    private var trackingMedium: String? = null

    /**
     * Holds the current state subscription so that startJob can cancel it before subscribing for
     * another app; at most one subscription stays live.
     */
    private var appStateJob: Job? = null

    /**
     * Rebinds the view model to an app. Passing an AppInfo equal to the current one does nothing,
     * so repeated calls with the same data don't restart the subscription.
     */
    fun startJob(appInfo: AppInfo) {
        if (this.appInfo == appInfo) return
        this.appInfo = appInfo
        buttonSize = DownloadButtonSize.SMALL
        appStateJob?.cancel()
        appStateJob = viewModelScope.launch {
            // Every emitted AppState recomputes both the click action and the whole button state.
            AppStateSubscriber(this@AppDownloadViewModel, appInfo).subscribe()
        }
    }

    /**
     * Clears the per-tap tracking fields before handling. With screenName null, trackButtonTap
     * skips the generic tap event and sends only the download-tap event for downloads.
     */
    fun onButtonClicked() {
        referrer = null
        screenName = null
        trackingSource = null
        trackingMedium = null
        // The action and app are read inside the coroutine, so the click uses whatever the
        // subscription has stored by then.
        viewModelScope.launch {
            val currentAction = buttonAction ?: return@launch
            val currentAppInfo = appInfo ?: return@launch
            handleAppButtonClick(currentAction, currentAppInfo)
        }
    }

    /**
     * Only the minimum SDK is checked; any result other than Incompatible counts as compatible.
     */
    internal suspend fun checkCompatibility(minSdkVersion: Int, maxSdkVersion: Int): Boolean {
        return checkCompatibilityUseCase.check(minSdkVersion) !is ApiLevelCheckResult.Incompatible
    }

    private suspend fun handleAppButtonClick(currentAction: InstallState, currentAppInfo: AppInfo) {
        // Only buying and downloading depend on split APK compatibility
        val needsCompatibleApks = currentAction is InstallState.NeedToBuy || currentAction is InstallState.NeedDownload
        // The compatibility flow is read for every action, taking only its first value, but its
        // result only stops NeedToBuy and NeedDownload.
        val compatible = isCompatibleSplitApksUseCase
            .isCompatibleSplitApks(currentAppInfo.id, trackingSource, trackingMedium)
            .first()
        if (!compatible.isTrueValue() && needsCompatibleApks) {
            // Replaces the button with an incompatible state built from a null AppState. The
            // loader and progress are cleared, and the label becomes the not-supported text.
            state.update { AppButtonUiState(buildButtonState(currentAppInfo, null, false)) }
            return
        }

        when (currentAction) {
            is InstallState.Downloaded -> {
                trackButtonTap(currentAppInfo.id, currentAppInfo.packageName, currentAppInfo.slug, Action.Install.INSTANCE, screenName, referrer)
                // Installs a single AppSource built from the downloaded APK sources. installSource
                // is null when no screen name is set.
                installAppUseCase.installApps(
                    arrayOf(AppSource(
                        apkSources = currentAction.apkSources,
                        appName = currentAppInfo.name,
                        packageName = currentAppInfo.packageName,
                        installSource = screenName?.value,
                        appId = currentAppInfo.id,
                        slug = currentAppInfo.slug,
                        isUpdate = currentAction.isUpdate,
                    ))
                )
            }

            is InstallState.NeedToBuy -> {
                startBuyApp(currentAppInfo, screenName, referrer)
            }

            is InstallState.Downloading -> {
                // Tapping while downloading cancels the download with the default predicate, so
                // every delete error is shown.
                cancelDownload(currentAppInfo.packageName)
            }

            is InstallState.NeedDownload -> {
                startDownloadApp(currentAppInfo, screenName, referrer)
            }

            is InstallState.Installed -> {
                trackButtonTap(currentAppInfo.id, currentAppInfo.packageName, currentAppInfo.slug, Action.Open.INSTANCE, screenName, referrer)
                actions.setValue(AppNavigationEvent.OpenApp(currentAppInfo.packageName))
            }

            is InstallState.Installing -> {}
            is InstallState.CancelInstalling -> {
                cancelInstallingAppUseCase.installer.cancelInstalling(currentAppInfo.packageName)
            }
        }
    }

    /**
     * The default predicate accepts every error. Accepted errors are shown in a dialog, and success
     * needs no handling.
     */
    private suspend fun cancelDownload(packageName: String, predicate: (StringValuePair) -> Boolean = { true }) {
        // Only errors are handled; a successful delete needs no follow-up here.
        val response = deleteDownloadUseCase.deleteDownload(packageName)
        response.handleResponse(
            onError = {
                handleCancelDownloadError(it, predicate)
            }
        )
    }

    /**
     * Order matters here. The A+ gate runs first and sends the user to the A+ page without
     * tracking. Then the tap is tracked and counted, and only then does the download start.
     */
    private suspend fun startDownloadApp(appInfo: AppInfo, screenName: ScreenName?, referrer: String?) {
        if (!isAplusAppAvailable(appInfo)) {
            actions.setValue(AppNavigationEvent.OpenAPlusPage)
            return
        }
        // Takes one snapshot of the app state to label the tap. If installed versionCode 3 is
        // below available 5, the tap is tracked as Update, not Download.
        val appState = getAppStateUseCase(appInfo.packageName).first()
        val action = if (isUpdateAvailable(appInfo, appState)) Action.Update.INSTANCE else Action.Download.INSTANCE
        trackButtonTap(
            appInfo.id,
            appInfo.packageName,
            appInfo.slug,
            action,
            screenName,
            referrer,
        )
        // The click counter is incremented before the download request, so failed downloads are
        // counted too.
        incrementCountDownloadBtnClickUseCase()

        startDownloadUseCase.startDownload(
            appInfo,
            screenName?.value,
            trackingSource,
            trackingMedium,
        ).handleResponse(
            onSuccess = {
                PreApprovalRequester(this, appInfo).request()
            },
            onError = {
                DownloadErrorHandler(this).handle(it)
            },
            onNotAuthorized = {
                AuthRequiredHandler(appInfo, screenName, this).handle(it)
            }
        )
    }

    /**
     * Apps without A+ plans are always available. Otherwise only the first emission of the A+ flow
     * decides.
     */
    private suspend fun isAplusAppAvailable(appInfo: AppInfo): Boolean {
        val plans = appInfo.aplusPlans
        return if (plans.isNullOrEmpty()) {
            true
        } else {
            // A present A+ plan blocks the download; if the A+ state flow fails, the download
            // goes ahead.
            AplusAppAvailableFlow(aPlusActiveFlowUseCase())
                .catch { emitAplusAvailableOnError(it) }
                .first()
                .isNotFalse()
        }
    }

    private suspend fun startBuyApp(appInfo: AppInfo, screenName: ScreenName?, referrer: String?) {
        // Each failure kind has its own handler: general errors, no network, not authorized, and
        // API errors.
        startBuyAppUseCase.startBuyApp(
            appInfo,
            screenName,
            referrer,
            "prilozheniya"
        ).handleResponse(
            onError = {
                handleBuyAppError(it)
            },
            onNoNetwork = {
                handleNoNetwork(it)
            },
            onNotAuthorized = {
                handleNotAuthorized(appInfo, screenName, referrer)
            },
            onApiError = {
                BuyAppErrorHandler(this).handle(it)
            }
        )
    }

    /**
     * Sends up to two events. The generic APP_BUTTON_TAP event is sent only when a screen name is
     * known. The download-tap event is sent only for Action.Download.
     */
    private fun trackButtonTap(
        appId: String,
        packageName: String,
        slug: String?,
        action: Action,
        screenName: ScreenName?,
        referrer: String?,
    ) {
        if (screenName != null) {
            val event = AnalyticsEventFactory.createEvent(
                name = AnalyticsEventName.APP_BUTTON_TAP,
                product = AnalyticsProduct(appId, packageName, slug),
                screenName = screenName,
                customOptions = mapOf("category" to "prilozheniya"),
                content = action.apiValue,
                filterName = referrer,
            )
            recordEventUseCase.recordEvent(event)
        }
        if (action is Action.Download) {
            // The download-tap event takes id and package from the view model's current appInfo,
            // not from the parameters; only slug comes from the arguments.
            val currentAppInfo = appInfo
            recordDownloadTapEventUseCase.recordDownloadTap(
                appId = currentAppInfo?.id,
                packageName = currentAppInfo?.packageName,
                slug = slug,
                type = action,
                screenName = screenName,
                filter = referrer,
            )
        }
    }

    /**
     * A discount counts only for a paid price that has a discountPrice, and only while the app is
     * not marked as bought. If isBought is true, the discount is hidden.
     */
    private fun hasDiscountPrice(price: Price, appState: AppState?): Boolean {
        return price is Price.Pay && price.discountPrice != null && !(appState?.isBought).isNotFalse()
    }

    /**
     * Needs both an installed version and the store's versionInfo; if either is missing, no update
     * is reported. Example: installed 10 and available 12 give true, while 12 and 12 give false.
     */
    internal fun isUpdateAvailable(appInfo: AppInfo, appState: AppState?): Boolean {
        val installedVersion = appState?.installedVersion ?: return false
        val versionInfo = appInfo.versionInfo ?: return false
        return installedVersion.versionCode < versionInfo.versionCode
    }

    internal fun buildButtonState(appInfo: AppInfo, appState: AppState?, compatible: Boolean): AppDownloadUiState {
        // The loader shows while any of downloading, buying or installing is true.
        val showLoader = (appState?.isDownloading).isTrue() ||
                (appState?.isBuying).isTrue() ||
                (appState?.isInstalling).isTrue()

        // Downloading takes precedence over buying when both flags are set.
        val loaderProgressText: StringValue? = when {
            (appState?.isDownloading).isTrue() -> {
                // A missing progress becomes -1, which selects the plain loading text. Progress 0
                // or more is shown as a number, so 0 gives the progress text with "0".
                val progress = appState?.downloadProgress?.progress ?: -1
                if (progress >= 0) {
                    StringValue.Combo(
                        arrayOf(progress.toString()),
                        R.string.common_loading_with_progress
                    )
                } else {
                    StringValue.Res(R.string.common_loading)
                }
            }

            (appState?.isBuying).isTrue() -> {
                StringValue.Res(R.string.common_buying)
            }

            else -> null
        }

        val downloadProgress = appState?.downloadProgress

        val appPrice = appInfo.toPrice()
        val isGameApp = appInfo.applicationType == ApplicationType.Game

        // The branches are checked in priority order. Incompatibility beats every state.
        // Cancel-installing beats installing, installing beats downloading, and then come
        // downloaded, update, installed, and finally the price or download label.
        val buttonText = when {
            compatible.not() -> if (buttonSize == DownloadButtonSize.SMALL) {
                StringValue.Res(R.string.commin_not_supported_by_device)
            } else {
                StringValue.Res(R.string.common_not_available)
            }

            (appState?.isCanCancelInstalling).isTrue() -> StringValue.Res(R.string.common_cancel_2)
            (appState?.isInstalling).isTrue() -> StringValue.Res(R.string.common_installation)
            (appState?.isDownloading).isTrue() -> StringValue.Res(R.string.common_cancel_2)
            (appState?.isDownloaded).isTrue() -> StringValue.Res(
                if (appPrice is Price.Pay) R.string.common_install else R.string.common_install
            )

            isUpdateAvailable(appInfo, appState) -> StringValue.Res(
                if (appPrice is Price.Pay) R.string.common_update else R.string.common_update
            )

            // An installed game reads Play; any other installed app reads Open.
            appState?.installedVersion != null && isGameApp -> StringValue.Res(R.string.common_play)
            appState?.installedVersion != null -> StringValue.Res(R.string.common_open)
            else -> {
                val isBought = (appState?.isBought).isTrue()
                // Unbought paid apps show the discounted price when there is one. Example: price
                // 199, discount 149, LARGE gives the long label with 149. SMALL gives the short
                // price label with 149.
                if (appPrice is Price.Pay && !isBought && buttonSize == DownloadButtonSize.LARGE) {
                    val effectivePrice = appPrice.discountPrice ?: appPrice.price
                    StringValue.Combo(
                        arrayOf(effectivePrice.formatPrice(), appPrice.currency),
                        R.string.download_for
                    )
                } else if (appPrice is Price.Pay && !isBought) {
                    val effectivePrice = appPrice.discountPrice ?: appPrice.price
                    StringValue.Combo(
                        arrayOf(effectivePrice.formatPrice(), appPrice.currency),
                        R.string.common_price
                    )
                } else {
                    StringValue.Res(R.string.common_download)
                }
            }
        }

        val detailPrice = appInfo.toPrice()
        // With a discount, the detail line shows the original price. Example: price 199, discount
        // 149 puts 149 on the button and 199 in the detail.
        val positiveDetailText = when {
            detailPrice is Price.Pay && hasDiscountPrice(detailPrice, appState) && buttonSize == DownloadButtonSize.LARGE -> StringValue.Combo(
                arrayOf(detailPrice.price.formatPrice(), detailPrice.currency),
                R.string.common_without_discount
            )

            detailPrice is Price.Pay && hasDiscountPrice(detailPrice, appState) -> StringValue.Combo(
                arrayOf(detailPrice.price.formatPrice(), detailPrice.currency),
                R.string.common_price
            )

            // The in-app purchase note appears only for compatible apps without a discount,
            // because the discount branches come first.
            compatible && appInfo.builtinInApps -> StringValue.Res(R.string.common_inapps)
            // An incompatible LARGE button has no detail line, since its label already says not
            // available. SMALL adds the not-compatible detail.
            compatible.not() && buttonSize == DownloadButtonSize.LARGE -> null
            compatible.not() -> StringValue.Res(R.string.common_not_compatible)
            else -> null
        }

        // These are theme attributes, not colors, so they resolve against the current theme.
        // Incompatible apps get the negative color.
        val detailTextColor = if (compatible) {
            R.attr.textColorSecondary
        } else {
            R.attr.textColorNegative
        }

        val isDownloading = (appState?.isDownloading).isTrue()
        // The discount flag is set only for SMALL buttons. LARGE buttons convey the discount
        // through the without-discount detail text.
        val hasDiscount = hasDiscountPrice(
            appInfo.toPrice(),
            appState
        ) && buttonSize == DownloadButtonSize.SMALL

        // downloaded also needs apkSources. A downloaded flag without sources leaves it false.
        return AppDownloadUiState(
            showLoader = showLoader,
            downloaded = (appState?.isDownloaded).isTrue() && appState?.apkSources != null,
            downloadProgress = downloadProgress,
            loaderProgressText = loaderProgressText,
            buttonText = buttonText,
            detailText = positiveDetailText,
            detailTextColor = detailTextColor,
            hasDownloading = isDownloading,
            hasInstalling = (appState?.isInstalling).isTrue(),
            hasInstalled = appState?.installedVersion != null,
            hasDiscount = hasDiscount
        )
    }


    /**
     * Each collect subscribes to the source anew, so the A+ state is re-read per check rather than
     * cached.
     */
    private class AplusAppAvailableFlow(
        private val source: Flow<*>
    ) : Flow<Boolean?> {
        override suspend fun collect(collector: FlowCollector<Boolean?>) {
            source.collect(AplusAppAvailableCollector(collector))
        }
    }

    private class AplusAppAvailableCollector(
        private val downstream: FlowCollector<Boolean?>
    ) : FlowCollector<Any?> {
        // A present source value maps to false, an absent one to null.
        override suspend fun emit(value: Any?) {
            // Any non-null value counts as blocking (false). Null is passed on as null and left to
            // isNotFalse in isAplusAppAvailable.
            downstream.emit(if (value != null) false else null)
        }
    }

    /**
     * Ignores the cause and emits true, so a failed A+ lookup lets the download proceed.
     */
    private suspend fun FlowCollector<Boolean?>.emitAplusAvailableOnError(cause: Throwable) {
        emit(true)
    }

    /**
     * Accepts every message, just like cancelDownload's default predicate.
     */
    private object CancelDownloadFilter : (StringValuePair) -> Boolean {
        override fun invoke(msgErrorInfo: StringValuePair): Boolean = true
    }

    /**
     * Not-enough-space errors get a title plus the "stopped" description; all other errors get
     * only a title with a null description. The message is shown when the callback accepts it.
     */
    private suspend fun handleCancelDownloadError(error: JalnoTroException, msgErrorInfo: (StringValuePair) -> Boolean) {
        // The not-enough-space case uses the "stopped" description, which differs from the buy
        // path's description.
        val msgErrorInfoTitle = if (error is NotEnoughSpaceException) {
            StringValuePair(
                StringValue.Res(R.string.common_title_not_enough_space),
                StringValue.Res(R.string.common_desc_not_enough_space_stopped)
            )
        } else {
            StringValuePair(StringValue.Res(R.string.common_failed_delete_download), null)
        }
        if (msgErrorInfo(msgErrorInfoTitle)) {
            actions.setValue(AppNavigationEvent.ShowMsgDialog(msgErrorInfoTitle))
        }
    }

    /**
     * Not-enough-space errors get the title and the plain description; other errors get only the
     * buy-failed title.
     */
    private suspend fun handleBuyAppError(error: JalnoTroException) {
        val msgErrorInfoTitle = if (error is NotEnoughSpaceException) {
            StringValuePair(
                StringValue.Res(R.string.common_title_not_enough_space),
                StringValue.Res(R.string.common_desc_not_enough_space)
            )
        } else {
            StringValuePair(StringValue.Res(R.string.common_error_buy_app), null)
        }
        // Unlike the cancel path, no callback is asked: the message goes straight to a dialog.
        actions.setValue(AppNavigationEvent.ShowMsgDialog(msgErrorInfoTitle))
    }

    /**
     * Shows the no-internet message as a dialog, not a toast, and always returns true.
     */
    private suspend fun handleNoNetwork(error: NoNetworkException): Boolean {
        actions.setValue(AppNavigationEvent.ShowMsgDialog(StringValuePair(StringValue.Res(R.string.toast_no_internet), null)))
        return true
    }

    /**
     * Wraps the app, screen, referrer and category into PostLoginAction.Purchase, which is handed
     * to the login dialog together with the screen name. It always returns true.
     */
    private suspend fun handleNotAuthorized(appInfo: AppInfo, screenName: ScreenName?, filter: String?): Boolean {
        val action = PostLoginAction.Purchase(appInfo, screenName, filter, "prilozheniya")
        actions.setValue(AppNavigationEvent.ShowAskLoginDialog(action, screenName))
        return true
    }
}
