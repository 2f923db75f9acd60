package ru.jalnotro.main.common.presentation.views.appbutton

import android.os.Looper
import androidx.datastore.core.DataStore
import app.analytics.defaults.AppSourceTracker
import app.analytics.defaults.ErrorLogger
import app.analytics.defaults.SaveInstallSourceUseCase
import app.config.DeviceInfo
import com.appsflyer.AppsFlyerLib
import com.google.gson.Gson
import java.math.BigDecimal
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import productusecase.CompatibleSplitApksUseCase
import rtkanalytics.RecordDownloadTapEventUseCase
import ru.jalnotro.R
import ru.jalnotro.analytics.domain.usecase.ErrorEventUseCase
import ru.jalnotro.analytics.domain.usecase.GetAppsFlyerInstallIdUseCase
import ru.jalnotro.analytics.domain.usecase.GetFirebasePayloadUseCaseImpl
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl
import ru.jalnotro.aplus.domain.usecase.AplusActiveFlowUseCase
import ru.jalnotro.auth.common.domain.usecase.GetUserUseCaseImpl
import ru.jalnotro.common.domain.usecase.CompositeLogger
import ru.jalnotro.common.domain.usecase.notification.NotificationContextProvider
import ru.jalnotro.core.domain.entity.DistributionModel
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.domain.entity.app.VersionInfo
import ru.jalnotro.core.domain.entity.exception.ApiException
import ru.jalnotro.core.entity.AppSource
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.product.domain.manager.InstallAppsManagerDefault
import ru.jalnotro.product.domain.manager.InstallAppsManagerPackageInstaller
import ru.jalnotro.product.domain.usecase.CancelInstallingAppUseCase
import ru.jalnotro.product.domain.usecase.FallbackInstallingAnalyticsUseCase
import ru.jalnotro.product.domain.usecase.InstallAppsUseCaseImpl
import ru.jalnotro.product.domain.usecase.PreApprovalInstallDialogUseCaseImpl
import ru.jalnotro.product.domain.usecase.SdkVersionCheckUseCase
import ru.jalnotro.storage.domain.usecase.remote.GetRemotePackageInstallerConfigUseCaseImpl
import ru.jalnotro.storage.domain.usecase.remote.GetRemoteSettingsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.settings.IncrementCountDownloadBtnClickUseCaseImpl
import storage.UserStorage
import usecase.StartBuyAppUseCase
import usecase.StartDownloadUseCase
import usecases.DeleteDownloadUseCase
import usecases.GetAppStateUseCase
import app.action.Action
import app.button.ButtonAction
import api.error.ApiError
import app.download3.AppState

/** A paid app not yet bought shows its price; a free one offers download, and a click starts it from the button's screen. */
@RunWith(RobolectricTestRunner::class)
class AppDownloadViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val downloads = mutableListOf<Pair<String, String?>>()

    private fun <T> noData() = object : DataStore<T> {
        override val data = emptyFlow<T>()
        override suspend fun updateData(transform: suspend (t: T) -> T): T = error("read-only")
    }

    private fun viewModel(buy: Result<Unit> = Result.success(Unit)): AppDownloadViewModel {
        val launcher = SafeLauncherImpl(Dispatchers.Unconfined, Gson())
        val settings = GetRemoteSettingsUseCaseImpl(noData(), launcher)
        val userStorage = object : UserStorage {
            override val flow = MutableStateFlow<app.model4.Resource<app.model3.UserProfile?>>(app.model4.Resource.Empty())
            override suspend fun getCurrentUser() = null
            override suspend fun setCurrentUser(user: app.model3.UserProfile?) {}
        }
        val recordEvent = RecordEventUseCase(
            AnalyticsManagerImpl(
                emptyMap(), GetUserUseCaseImpl(userStorage), DeviceInfo("device"), GetFirebasePayloadUseCaseImpl(settings),
                GetAppsFlyerInstallIdUseCase(context, AppsFlyerLib.getInstance()), scope
            )
        )
        val saveSource = object : SaveInstallSourceUseCase { override suspend fun invoke(packageName: String, source: String) {} }
        val default = InstallAppsManagerDefault(context, CompositeLogger(emptyList()), saveSource, object : NotificationContextProvider { override val context: android.content.Context = this@AppDownloadViewModelTest.context })
        val installer = InstallAppsManagerPackageInstaller(
            context, saveSource,
            object : ErrorLogger { override fun logError(value: AppSource?, fallbackMessage: String?, fallbackThrowable: Throwable?, needAnalyticsLog: Boolean) {} },
            object : AppSourceTracker { override fun sendAppStartInstalling(source: AppSource?, isPreApproved: Boolean) {} },
            scope, ErrorEventUseCase(recordEvent), FallbackInstallingAnalyticsUseCase(default, recordEvent), Gson()
        )
        return AppDownloadViewModel(
            object : StartBuyAppUseCase {
                override suspend fun startBuyApp(appData: AppInfo, screenName: ScreenName?, sourceScreen: String?, similarScreen: String) = buy
            },
            object : StartDownloadUseCase {
                override suspend fun startDownload(appInfo: AppInfo, downloadSource: String?, versionId: String?, moderToken: String?): Result<Unit> {
                    downloads += appInfo.packageName to downloadSource
                    return Result.success(Unit)
                }
            },
            object : GetAppStateUseCase { override fun invoke(packageName: String) = flowOf<AppState?>(null) },
            recordEvent,
            SdkVersionCheckUseCase(),
            object : DeleteDownloadUseCase { override suspend fun deleteDownload(packageName: String) = Result.success(Unit) },
            PreApprovalInstallDialogUseCaseImpl(context),
            InstallAppsUseCaseImpl(installer, default, GetRemotePackageInstallerConfigUseCaseImpl(settings), launcher),
            object : RecordDownloadTapEventUseCase {
                override fun recordDownloadTap(appId: String?, packageName: String?, slug: String?, type: Action, screenName: ScreenName?, filter: String?) {}
            },
            IncrementCountDownloadBtnClickUseCaseImpl(noData()),
            AplusActiveFlowUseCase(),
            CancelInstallingAppUseCase(installer),
            object : CompatibleSplitApksUseCase { override fun isCompatibleSplitApks(packageName: String, version: String?, hash: String?) = flowOf(true) },
        )
    }

    private fun app(model: DistributionModel, price: BigDecimal?) = AppInfo(
        "42", "Game", null, null, null, "ru.example.game", model, price, false, "", VersionInfo("1.0", 1, Date(0), 1024, 21, 34, null),
        null, "game", null, null, null, aplusPatchedApId = null
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun paidAppShowsItsPriceAndFreeAppDownloadsOnClick() {
        val paid = viewModel()
        paid.startJob(app(DistributionModel.Paid, BigDecimal(199)), com.jalnotro.compose.uikit.buttons.appdownload.entity.DownloadButtonSize.SMALL)
        idle()
        val price = paid.buttonUiState.value.buttonUiState!!.buttonText as StringValue.Combo
        assertEquals(R.string.common_price, price.formatResId)

        val free = viewModel()
        free.startJob(app(DistributionModel.Free, null), com.jalnotro.compose.uikit.buttons.appdownload.entity.DownloadButtonSize.SMALL)
        idle()
        assertEquals(StringValue.Res(R.string.common_download), free.buttonUiState.value.buttonUiState!!.buttonText)
        free.onButtonClicked(ScreenName.AppDetails, "filter", null, null)
        idle()
        assertEquals(listOf("ru.example.game" to ScreenName.AppDetails.path), downloads)
    }

    /** A refused purchase whose error has no user message shows the generic buy error, not the text "null". */
    @Test
    fun refusedPurchaseWithoutUserMessageShowsTheBuyError() {
        val vm = viewModel(Result.failure(ApiException(403, ApiError("403", null, null), null)))
        vm.startJob(app(DistributionModel.Paid, BigDecimal(199)), com.jalnotro.compose.uikit.buttons.appdownload.entity.DownloadButtonSize.SMALL)
        idle()
        val actions = mutableListOf<ButtonAction>()
        scope.launch { vm.actions.collect { actions += it } }
        vm.onButtonClicked(ScreenName.AppDetails, null, null, null)
        idle()
        val dialog = actions.filterIsInstance<ButtonAction.ShowMsgDialog>().single()
        assertEquals(StringValue.Res(R.string.common_error_buy_app), dialog.info.text)
    }
}
