package ru.jalnotro.product.domain.manager

import androidx.datastore.core.DataStore
import app.analytics.defaults.AppSourceTracker
import app.analytics.defaults.ErrorLogger
import app.analytics.defaults.SaveInstallSourceUseCase
import app.config.DeviceInfo
import com.appsflyer.AppsFlyerLib
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.jalnotro.analytics.domain.usecase.ErrorEventUseCase
import ru.jalnotro.analytics.domain.usecase.GetAppsFlyerInstallIdUseCase
import ru.jalnotro.analytics.domain.usecase.GetFirebasePayloadUseCaseImpl
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl
import ru.jalnotro.auth.common.domain.usecase.GetUserUseCaseImpl
import ru.jalnotro.common.domain.usecase.CompositeLogger
import ru.jalnotro.common.domain.usecase.notification.NotificationContextProvider
import ru.jalnotro.core.entity.ApkSource
import ru.jalnotro.core.entity.AppSource
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.product.domain.receiver.InstallationReceiver
import ru.jalnotro.product.domain.usecase.FallbackInstallingAnalyticsUseCase
import ru.jalnotro.storage.domain.usecase.remote.GetRemoteSettingsUseCaseImpl
import storage.UserStorage
import api.ApplicationVersionsApi
import app.action.AnalyticsPayload
import app.action.RawAnalyticsEvent
import app.analytics.defaults.ClearInstallSourceUseCase
import app.analytics.defaults.GetInstallSourceUseCase
import app.config.RtkInfo
import app.installer.device.InstallerDeviceIdReader
import app.storage.FreeSpaceChecker
import app.storage.api.NotifiedDownloadStorage
import app.storage.api.RtkInfoStorage
import globalevent.SendGlobalEventUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withTimeout
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.jalnotro.analytics.domain.usecase.AutoUpdatingStoreEventUseCase
import ru.jalnotro.analytics.domain.usecase.GetClientIdUseCaseImpl
import ru.jalnotro.analytics.manager.AnalyticsSystem
import ru.jalnotro.analytics.manager.ClientIdProviderImpl
import ru.jalnotro.core.domain.entity.analytics.AnalyticsFramework
import ru.jalnotro.product.domain.usecase.ConfirmInstallAppUseCaseImpl
import ru.jalnotro.product.domain.usecase.DeviceDensityUseCase
import ru.jalnotro.product.domain.usecase.GetDownloadApplicationPathUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetFreeSpaceUseCase
import ru.jalnotro.product.domain.usecase.GetInstalledAppInfoUseCaseImpl
import ru.jalnotro.rtkwizard.domain.usecase.GetDeviceIdRtkUseCaseImpl
import ru.jalnotro.storage.data.datastore.androidSettingsDataStore
import ru.jalnotro.update.domain.usecase.ContextProviderUseCaseImpl
import ru.jalnotro.user.domain.usecase.CurrentUserPhoneFlowImpl
import testing.emptyStore
import testing.signedOutUser
import testing.userInfoManager
import usecase.SetDownloadedUpdatesNotifiedUseCase

/**
 * A downloaded apk goes into a package installer session, which is committed with the app's result receiver;
 * the confirmed install's event names the source the install was saved with.
 */
@RunWith(RobolectricTestRunner::class)
class InstallAppsManagerPackageInstallerTest {

    @Test
    fun downloadedApkIsWrittenToACommittedSessionWhoseResultReachesTheReceiver() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val apk = File(context.cacheDir, "0ru.example.game.apk").apply { writeBytes(ByteArray(256) { it.toByte() }) }
        val savedSources = mutableMapOf<String, String>()
        val started = mutableListOf<String>()
        val errors = mutableListOf<String?>()
        val userStorage = object : UserStorage {
            override val flow = MutableStateFlow<app.model4.Resource<app.model3.UserProfile?>>(app.model4.Resource.Empty())
            override suspend fun getCurrentUser() = null
            override suspend fun setCurrentUser(user: app.model3.UserProfile?) {}
        }
        val settings = object : DataStore<app.model2.RemoteAppConfig> {
            override val data = emptyFlow<app.model2.RemoteAppConfig>()
            override suspend fun updateData(transform: suspend (t: app.model2.RemoteAppConfig) -> app.model2.RemoteAppConfig) = error("unused")
        }
        val recordEvent = RecordEventUseCase(
            AnalyticsManagerImpl(
                emptyMap(), GetUserUseCaseImpl(userStorage), DeviceInfo("device"),
                GetFirebasePayloadUseCaseImpl(GetRemoteSettingsUseCaseImpl(settings, SafeLauncherImpl(Dispatchers.Unconfined, Gson()))),
                GetAppsFlyerInstallIdUseCase(context, AppsFlyerLib.getInstance()), this
            )
        )
        val saveSource = object : SaveInstallSourceUseCase {
            override suspend fun invoke(packageName: String, source: String) { savedSources[packageName] = source }
        }
        val manager = InstallAppsManagerPackageInstaller(
            context,
            saveSource,
            object : ErrorLogger {
                override fun logError(value: AppSource?, fallbackMessage: String?, fallbackThrowable: Throwable?, needAnalyticsLog: Boolean) { errors += fallbackMessage }
            },
            object : AppSourceTracker {
                override fun sendAppStartInstalling(source: AppSource?, isPreApproved: Boolean) { started += source!!.packageName }
            },
            this,
            ErrorEventUseCase(recordEvent),
            FallbackInstallingAnalyticsUseCase(
                InstallAppsManagerDefault(context, CompositeLogger(emptyList()), saveSource, object : NotificationContextProvider { override val context = context }),
                recordEvent
            ),
            Gson()
        )
        val app = AppSource(listOf(ApkSource(android.net.Uri.fromFile(apk).toString())), "Game", "ru.example.game", "catalog", "42", "game")

        manager.installApps(listOf(app), errorOnTimeOut = null)

        assertEquals(listOf<String?>(), errors)
        assertEquals(listOf("ru.example.game"), started)
        assertEquals(mapOf("ru.example.game" to "catalog"), savedSources)
        // Committed: nothing is left marked as being written.
        assertTrue(manager.installingPackages.value.isEmpty())

        val installer = context.packageManager.packageInstaller
        val session = installer.allSessions.single()
        // The installer reports success to the PendingIntent of the commit (delivery to the Hilt receiver is not run here).
        shadowOf(installer).setSessionSucceeds(session.sessionId)

        val result = shadowOf(context).broadcastIntents.last()
        assertEquals(InstallationReceiver::class.java.name, result.component?.className)
        val current = Gson().fromJson(result.getStringExtra("android.intent.action_STORE_INSTALLATION_CURRENT_APP"), AppSource::class.java)
        assertEquals("ru.example.game", current.packageName)
    }

    @Test
    fun aConfirmedInstallsEventNamesTheSourceItWasInstalledFrom() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val users = signedOutUser()
        val launcher = SafeLauncherImpl(Dispatchers.IO, Gson())
        val sources = mutableMapOf("ru.example.game" to "catalog")
        val events = mutableListOf<RawAnalyticsEvent>()
        val analytics = AnalyticsManagerImpl(
            mapOf(AnalyticsFramework.JALNOTRO to object : AnalyticsSystem {
                override fun send(event: RawAnalyticsEvent, userId: String?, deviceInfo: DeviceInfo, analyticsPayload: AnalyticsPayload) { events += event }
            }),
            GetUserUseCaseImpl(users), DeviceInfo("device"),
            GetFirebasePayloadUseCaseImpl(GetRemoteSettingsUseCaseImpl(emptyStore(), launcher)),
            GetAppsFlyerInstallIdUseCase(context, AppsFlyerLib.getInstance()), this
        )
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1/").addConverterFactory(GsonConverterFactory.create()).build()
        val freeSpace = GetFreeSpaceUseCase()
        val downloads = DownloadAppsManager(
            context, Dispatchers.IO, users, Gson(),
            GetDownloadApplicationPathUseCaseImpl(retrofit.create(ApplicationVersionsApi::class.java), launcher,
                SendGlobalEventUseCase(InstallManager()), DeviceDensityUseCase(context)),
            object : SetDownloadedUpdatesNotifiedUseCase { override suspend fun setDownloadedUpdatesNotified(isNotified: Boolean) {} },
            freeSpace, FreeSpaceChecker(freeSpace), RecordEventUseCase(analytics),
            GetInstalledAppInfoUseCaseImpl(InstalledAppsManager(context, Dispatchers.IO)), ContextProviderUseCaseImpl(context)
        )
        val confirm = ConfirmInstallAppUseCaseImpl(
            object : NotifiedDownloadStorage {
                override suspend fun save(packageName: String) {}
                override fun remove(packageName: String) {}
                override fun getNotifiedFlow() = MutableStateFlow(emptyList<String>())
            },
            downloads, analytics,
            object : GetInstallSourceUseCase { override suspend fun invoke(packageName: String): String? = sources[packageName] },
            object : ClearInstallSourceUseCase { override suspend fun invoke(packageName: String) { sources.remove(packageName) } },
            GetDeviceIdRtkUseCaseImpl(
                context, InstallerDeviceIdReader(context).apply { deviceId = "d1" },
                object : RtkInfoStorage {
                    override suspend fun save(item: RtkInfo) {}
                    override fun get() = flowOf(RtkInfo("d1"))
                },
                Dispatchers.IO, CompositeLogger(emptyList())
            ),
            CurrentUserPhoneFlowImpl(userInfoManager(retrofit, users, launcher)),
            GetClientIdUseCaseImpl(ClientIdProviderImpl(context.androidSettingsDataStore)),
            AutoUpdatingStoreEventUseCase(RecordEventUseCase(analytics))
        )

        confirm.confirmInstall("42", "ru.example.game", "game")

        withTimeout(10_000) { while (events.isEmpty()) delay(20) }
        assertEquals("catalog", events.single().options["content"])
        // The source is forgotten once the install is confirmed.
        assertTrue(sources.isEmpty())
    }
}
