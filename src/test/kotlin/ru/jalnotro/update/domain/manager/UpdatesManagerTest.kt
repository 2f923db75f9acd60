package ru.jalnotro.update.domain.manager

import testing.installPackage
import androidx.room.Room
import api.ApplicationVersionsApi
import app.analytics.defaults.AppSourceTracker
import app.analytics.defaults.ErrorLogger
import app.analytics.defaults.GetInstallSourceUseCase
import app.analytics.defaults.SaveInstallSourceUseCase
import app.config.DeviceInfo
import app.model3.BoughtApp
import app.model3.UserProfile
import app.model4.Resource
import app.session2.PaymentPrivateApi
import app.session2.SdkPaymentPrivateApi
import app.storage.FreeSpaceChecker
import app.storage.api.ListStorage
import app.storage.api.NotifiedDownloadStorage
import app.update.UpdateState
import com.appsflyer.AppsFlyerLib
import com.google.gson.Gson
import globalevent.SendGlobalEventUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.jalnotro.analytics.domain.usecase.ErrorEventUseCase
import ru.jalnotro.analytics.domain.usecase.ErrorTrackingUseCase
import ru.jalnotro.analytics.domain.usecase.GetAppsFlyerInstallIdUseCase
import ru.jalnotro.analytics.domain.usecase.GetFirebasePayloadUseCaseImpl
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl
import ru.jalnotro.auth.common.domain.usecase.GetCurrentUserStateUseCase
import ru.jalnotro.auth.common.domain.usecase.GetUserUseCaseImpl
import ru.jalnotro.common.domain.usecase.CompositeLogger
import ru.jalnotro.common.domain.usecase.notification.NotificationContextProvider
import ru.jalnotro.core.entity.AppSource
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.product.domain.manager.AppsManager
import ru.jalnotro.product.domain.manager.BoughtAppsManager
import ru.jalnotro.product.domain.manager.DownloadAppsManager
import ru.jalnotro.product.domain.manager.InstallAppsManagerDefault
import ru.jalnotro.product.domain.manager.InstallAppsManagerPackageInstaller
import ru.jalnotro.product.domain.manager.InstallManager
import ru.jalnotro.product.domain.manager.InstalledAppsManager
import ru.jalnotro.product.domain.usecase.AppsManagerHolder
import ru.jalnotro.product.domain.usecase.DeviceDensityUseCase
import ru.jalnotro.product.domain.usecase.FallbackInstallingAnalyticsUseCase
import ru.jalnotro.product.domain.usecase.GetBoughtAppsUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetDownloadApplicationPathUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetFreeSpaceUseCase
import ru.jalnotro.product.domain.usecase.GetInstalledAppInfoUseCaseImpl
import ru.jalnotro.product.domain.usecase.InstalledAppsManagerHolder
import ru.jalnotro.product.domain.usecase.PreApprovalInstallDialogUseCaseImpl
import ru.jalnotro.product.domain.usecase.UpdateLastVersionsUseCaseImpl
import ru.jalnotro.product.domain.usecase.WaitPurchaseConfirmationUseCaseImpl
import ru.jalnotro.purchase.domain.usecase.GetPurchaseStatusUseCaseImpl
import ru.jalnotro.storage.data.database.AppDatabase
import ru.jalnotro.storage.data.database.converter.Converters
import ru.jalnotro.storage.domain.usecase.LastVersionsDaoHolder
import ru.jalnotro.storage.domain.usecase.remote.GetRemoteSettingsUseCaseImpl
import ru.jalnotro.update.domain.usecase.ContextProviderUseCaseImpl
import storage.UserStorage
import stubs.store.StoreServer
import usecase.SetDownloadedUpdatesNotifiedUseCase
import usecase.StartDownloadUseCase
import testing.storeRetrofit

/** The updates list: an installed app whose store version is newer becomes ready to load, an up-to-date one does not. */
@RunWith(RobolectricTestRunner::class)
class UpdatesManagerTest {
    private val server = StoreServer.start(0)
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
        .addTypeConverter(Converters(Gson())).allowMainThreadQueries().build()

    @After
    fun stop() {
        db.close()
        server.close()
    }


    @Test
    fun anInstalledAppWithANewerStoreVersionIsReadyToLoad() = runBlocking {
        installPackage(context, "org.example.torch", 1)   // free, 2 published
        installPackage(context, "org.example.blocks", 110) // free, 110 published: up to date
        val io = Dispatchers.IO
        val gson = Gson()
        val scope = CoroutineScope(io)
        val launcher = SafeLauncherImpl(io, gson)
        val retrofit = storeRetrofit(server)
        val versionsApi = retrofit.create(ApplicationVersionsApi::class.java)
        val userStorage = object : UserStorage {
            override val flow = MutableStateFlow<Resource<UserProfile?>>(Resource.Data(UserProfile("u1", null, "g1", null)))
            override suspend fun getCurrentUser() = flow.value.data
            override suspend fun setCurrentUser(user: UserProfile?) {}
        }
        val settings = object : androidx.datastore.core.DataStore<app.model2.RemoteAppConfig> {
            override val data = emptyFlow<app.model2.RemoteAppConfig>()
            override suspend fun updateData(transform: suspend (t: app.model2.RemoteAppConfig) -> app.model2.RemoteAppConfig) = error("unused")
        }
        val analytics = AnalyticsManagerImpl(
            emptyMap(), GetUserUseCaseImpl(userStorage), DeviceInfo("device"),
            GetFirebasePayloadUseCaseImpl(GetRemoteSettingsUseCaseImpl(settings, launcher)),
            GetAppsFlyerInstallIdUseCase(context, AppsFlyerLib.getInstance()), scope
        )
        val recordEvent = RecordEventUseCase(analytics)
        val noSource = object : SaveInstallSourceUseCase { override suspend fun invoke(packageName: String, source: String) {} }
        val installer = InstallAppsManagerPackageInstaller(
            context, noSource,
            object : ErrorLogger { override fun logError(value: AppSource?, fallbackMessage: String?, fallbackThrowable: Throwable?, needAnalyticsLog: Boolean) {} },
            object : AppSourceTracker { override fun sendAppStartInstalling(source: AppSource?, isPreApproved: Boolean) {} },
            scope, ErrorEventUseCase(recordEvent),
            FallbackInstallingAnalyticsUseCase(
                InstallAppsManagerDefault(context, CompositeLogger(emptyList()), noSource, object : NotificationContextProvider { override val context: android.content.Context = this@UpdatesManagerTest.context }),
                recordEvent
            ),
            gson
        )
        val installed = InstalledAppsManager(context, io)
        val freeSpace = GetFreeSpaceUseCase()
        val downloads = DownloadAppsManager(
            context, io, userStorage, gson,
            GetDownloadApplicationPathUseCaseImpl(versionsApi, launcher, SendGlobalEventUseCase(InstallManager()), DeviceDensityUseCase(context)),
            object : SetDownloadedUpdatesNotifiedUseCase { override suspend fun setDownloadedUpdatesNotified(isNotified: Boolean) {} },
            freeSpace, FreeSpaceChecker(freeSpace), recordEvent, GetInstalledAppInfoUseCaseImpl(installed), ContextProviderUseCaseImpl(context)
        )
        val noDownload = object : StartDownloadUseCase {
            override suspend fun startDownload(appInfo: ru.jalnotro.core.domain.entity.app.AppInfo, downloadSource: String?, versionId: String?, moderToken: String?) =
                Result.success(Unit)
        }
        val userState = GetCurrentUserStateUseCase(userStorage)
        val preApproval = PreApprovalInstallDialogUseCaseImpl(context)
        val bought = BoughtAppsManager(
            io,
            object : ListStorage {
                override suspend fun save(listName: String, item: BoughtApp) {}
                override suspend fun saveAll(listName: String, items: List<BoughtApp>) {}
                override suspend fun load(listName: String) = emptyList<BoughtApp>()
            },
            userState,
            WaitPurchaseConfirmationUseCaseImpl(
                GetPurchaseStatusUseCaseImpl(launcher, retrofit.create(PaymentPrivateApi::class.java), retrofit.create(SdkPaymentPrivateApi::class.java)),
                ErrorTrackingUseCase(analytics)
            ),
            noDownload, analytics, GetBoughtAppsUseCaseImpl(launcher, versionsApi), preApproval
        )
        val notified = object : NotifiedDownloadStorage {
            override suspend fun save(packageName: String) {}
            override fun remove(packageName: String) {}
            override fun getNotifiedFlow() = MutableStateFlow(emptyList<String>())
        }
        val apps = AppsManager(io, installed, bought, downloads, notified,
            object : GetInstallSourceUseCase { override suspend fun invoke(packageName: String): String? = null }, installer)
        val lastVersions = LastVersionsDaoHolder(db.lastVersionsDao())
        val manager = UpdatesManager(
            io, AppsManagerHolder(apps), InstalledAppsManagerHolder(installed), lastVersions,
            UpdateLastVersionsUseCaseImpl(versionsApi, launcher, lastVersions, DeviceDensityUseCase(context)),
            noDownload, userState, freeSpace, FreeSpaceChecker(freeSpace), recordEvent, preApproval
        )

        val updates = withTimeout(20_000) { manager.updateStates.first { it.isNotEmpty() } }

        val update = updates.single() as UpdateState.ReadyToLoad
        assertEquals("org.example.torch", update.appInfo.packageName)
        assertEquals(2L, update.appInfo.versionInfo?.versionCode)
        assertEquals(true, update.isUpdate)
    }
}
