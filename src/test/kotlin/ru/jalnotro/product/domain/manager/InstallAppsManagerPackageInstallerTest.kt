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

/** A downloaded apk goes into a package installer session, which is committed with the app's result receiver. */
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
}
