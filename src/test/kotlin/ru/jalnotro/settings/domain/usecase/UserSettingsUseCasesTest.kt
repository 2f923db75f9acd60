package ru.jalnotro.settings.domain.usecase

import androidx.datastore.core.DataStore
import androidx.room.Room
import app.model2.UserPreferences
import app.notify.UserSettings
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.jalnotro.core.domain.entity.settings.SettingSystemName
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.rtkwizard.domain.usecase.IsWithinTimeInstallationUseCase
import ru.jalnotro.rtkwizard.domain.usecase.RtkWizardPlaceholder
import ru.jalnotro.storage.data.database.AppDatabase
import ru.jalnotro.storage.data.database.converter.Converters
import ru.jalnotro.storage.data.storage.JalnoTroSettingsStorageImpl
import ru.jalnotro.storage.domain.usecase.settings.GetCountDownloadBtnClickUseCaseImpl
import ru.jalnotro.storage.domain.usecase.settings.GetCountRequestNotificationPermissionUseCaseImpl
import ru.jalnotro.storage.domain.usecase.settings.GetLastRequestNotificationPermissionUseCaseImpl
import settings.api.UserSettingsApi
import stubs.store.StoreServer

/** The settings screen's saved choices: sent to the store API stand-in, read back, kept on the device. */
@RunWith(RobolectricTestRunner::class)
class UserSettingsUseCasesTest {
    private val server = StoreServer.start(0)
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .addTypeConverter(Converters(Gson()))
        .allowMainThreadQueries()
        .build()
    private val storage = JalnoTroSettingsStorageImpl(db.appSettingDao())
    private val launcher = SafeLauncherImpl(Dispatchers.IO, Gson())

    @After
    fun stop() {
        db.close()
        server.close()
    }

    private fun api(baseUrl: String) = Retrofit.Builder().baseUrl("$baseUrl/")
        .addConverterFactory(GsonConverterFactory.create()).build()
        .create(UserSettingsApi::class.java)

    private fun update(api: UserSettingsApi) =
        UpdateUserSettingsFlowUseCaseImpl(launcher, SaveJalnoTroSettingStateUseCaseImpl(launcher, storage), api)

    @Test
    fun savedChoicesAreReadBackAndKeptOnDevice() = runBlocking {
        val api = api(server.baseUrl())
        val get = GetUserSettingsUseCaseImpl(api, launcher)
        assertEquals(UserSettings(true, true, true), get().first().getOrThrow())

        update(api).invoke(SettingSystemName.APP_BAZAR_PROMOTIONS, false).first()
        update(api).invoke(SettingSystemName.WI_FI_UPDATES_ONLY, false).first()

        assertEquals(UserSettings(false, false, true), get().first().getOrThrow())
        assertEquals(mapOf("APP_BAZAR_PROMOTIONS" to "false", "WI_FI_UPDATES_ONLY" to "false"), storage.getAllSettings())
    }

    /** The ads-notification prompt after one earlier request and one download click: asked again only with promotions off and 24 hours gone by. */
    @Test
    fun adsPermissionIsAskedAgainOnlyWithPromotionsOffAfterTheWait() = runBlocking {
        val api = api(server.baseUrl())
        suspend fun shouldAsk(hoursSinceLastRequest: Long): Boolean {
            val prefs = UserPreferences.getDefaultInstance().toBuilder().apply {
                setCountRequestNotificationPermission(1)
                setLastRequestNotificationPermission(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(hoursSinceLastRequest))
                setCountDownloadBtnClick(1)
            }.build()
            val store = object : DataStore<UserPreferences> {
                override val data = flowOf(prefs)
                override suspend fun updateData(transform: suspend (t: UserPreferences) -> UserPreferences) = error("unused")
            }
            return ShouldRequestAdsNotificationPermissionUseCaseImpl(
                GetUserSettingsUseCaseImpl(api, launcher), GetLastRequestNotificationPermissionUseCaseImpl(store),
                GetCountRequestNotificationPermissionUseCaseImpl(store), IsWithinTimeInstallationUseCase(RuntimeEnvironment.getApplication()),
                GetCountDownloadBtnClickUseCaseImpl(store), RtkWizardPlaceholder(),
            )().first()
        }
        // Promotions on, the stand-in's default: nothing to ask.
        assertFalse(shouldAsk(25))
        update(api).invoke(SettingSystemName.APP_BAZAR_PROMOTIONS, false).first()
        assertFalse(shouldAsk(1))
        assertTrue(shouldAsk(25))
    }

    @Test
    fun unreachableServerSavesNothing() = runBlocking {
        val api = api("http://127.0.0.1:1")
        assertNull(update(api).invoke(SettingSystemName.APP_BAZAR_PROMOTIONS, false).firstOrNull())
        assertTrue(storage.getAllSettings().isEmpty())
        assertTrue(GetUserSettingsUseCaseImpl(api, launcher)().first().isFailure)
    }
}
