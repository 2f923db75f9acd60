package ru.jalnotro.main.feature.settings.presentation

import android.os.Looper
import androidx.room.Room
import app.config.DeviceInfo
import app.context.ContextHolder
import com.appsflyer.AppsFlyerLib
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase
import ru.jalnotro.analytics.domain.usecase.GetAppsFlyerInstallIdUseCase
import ru.jalnotro.analytics.domain.usecase.GetFirebasePayloadUseCaseImpl
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl
import ru.jalnotro.auth.common.domain.usecase.GetCurrentUserStateUseCase
import ru.jalnotro.auth.common.domain.usecase.GetUserUseCaseImpl
import ru.jalnotro.core.domain.entity.settings.SettingSystemName
import ru.jalnotro.main.feature.settings.presentation.adapter.SettingsBooleanItem
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.settings.domain.usecase.GetJalnoTroSettingsUseCaseImpl
import ru.jalnotro.settings.domain.usecase.GetUserSettingsUseCaseImpl
import ru.jalnotro.settings.domain.usecase.SaveJalnoTroSettingStateUseCaseImpl
import ru.jalnotro.settings.domain.usecase.SettingsStorageHolder
import ru.jalnotro.settings.domain.usecase.SyncUserSettingsUseCaseImpl
import ru.jalnotro.settings.domain.usecase.UpdateUserSettingsFlowUseCaseImpl
import ru.jalnotro.storage.data.database.AppDatabase
import ru.jalnotro.storage.data.database.converter.Converters
import ru.jalnotro.storage.data.storage.JalnoTroSettingsStorageImpl
import ru.jalnotro.storage.domain.usecase.remote.GetRemoteSettingsUseCaseImpl
import settings.api.UserSettingsApi
import storage.UserStorage
import stubs.store.StoreServer
import testing.storeRetrofit

/** The settings screen shows the choices the stand-in keeps for the account. */
@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {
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
    fun savedChoicesAreShown() {
        val launcher = SafeLauncherImpl(Dispatchers.IO, Gson())
        val storage = JalnoTroSettingsStorageImpl(db.appSettingDao())
        val api = storeRetrofit(server)
            .create(UserSettingsApi::class.java)
        val update = UpdateUserSettingsFlowUseCaseImpl(launcher, SaveJalnoTroSettingStateUseCaseImpl(launcher, storage), api)
        runBlocking { update.invoke(SettingSystemName.WI_FI_UPDATES_ONLY, false).first() }

        val userStorage = object : UserStorage {
            override val flow = MutableStateFlow<app.model4.Resource<app.model3.UserProfile?>>(app.model4.Resource.Empty())
            override suspend fun getCurrentUser() = null
            override suspend fun setCurrentUser(user: app.model3.UserProfile?) {}
        }
        val remote = object : androidx.datastore.core.DataStore<app.model2.RemoteAppConfig> {
            override val data = emptyFlow<app.model2.RemoteAppConfig>()
            override suspend fun updateData(transform: suspend (t: app.model2.RemoteAppConfig) -> app.model2.RemoteAppConfig) = error("unused")
        }
        val analytics = AnalyticsManagerImpl(
            emptyMap(), GetUserUseCaseImpl(userStorage), DeviceInfo("device"),
            GetFirebasePayloadUseCaseImpl(GetRemoteSettingsUseCaseImpl(remote, launcher)),
            GetAppsFlyerInstallIdUseCase(context, AppsFlyerLib.getInstance()), CoroutineScope(Dispatchers.Unconfined)
        )
        val vm = SettingsViewModel(
            GetUserSettingsUseCaseImpl(api, launcher), update, SettingsStorageHolder(storage),
            AnalyticsManagerUseCase(analytics), ContextHolder(context), GetCurrentUserStateUseCase(userStorage),
        )

        val end = System.currentTimeMillis() + 5000
        fun rows() = vm.state.value.userSettings.filterIsInstance<SettingsBooleanItem>()
        while (rows().any { it.isLoading } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(
            mapOf(
                SettingSystemName.APP_BAZAR_PROMOTIONS to true,
                SettingSystemName.WI_FI_UPDATES_ONLY to false,
                SettingSystemName.AUTO_UPDATE_STORE to true,
            ),
            rows().associate { it.systemName to it.value },
        )
    }

    /** The store's own updater reads the update choices from the local settings, so an accepted change is stored there. */
    @Test
    fun changedUpdateChoicesReachTheLocalSettings() {
        val launcher = SafeLauncherImpl(Dispatchers.IO, Gson())
        val storage = JalnoTroSettingsStorageImpl(db.appSettingDao())
        val api = storeRetrofit(server).create(UserSettingsApi::class.java)
        val save = SaveJalnoTroSettingStateUseCaseImpl(launcher, storage)
        val update = UpdateUserSettingsFlowUseCaseImpl(launcher, save, api)
        val settings = runBlocking {
            // As at sign-in, then the user turns both switches.
            SyncUserSettingsUseCaseImpl(launcher, save, api).refresh()
            update.invoke(SettingSystemName.AUTO_UPDATE_STORE, false).first()
            update.invoke(SettingSystemName.WI_FI_UPDATES_ONLY, false).first()
            GetJalnoTroSettingsUseCaseImpl(launcher, storage).getJalnoTroSettings().getOrThrow()
        }
        assertEquals(false to false, settings.isInstallerEnabled.value to settings.isAndroidSdkSupported.value)
    }
}
