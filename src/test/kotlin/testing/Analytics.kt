package testing

import androidx.datastore.core.DataStore
import app.config.DeviceInfo
import com.appsflyer.AppsFlyerLib
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import org.robolectric.RuntimeEnvironment
import ru.jalnotro.analytics.domain.usecase.GetAppsFlyerInstallIdUseCase
import ru.jalnotro.analytics.domain.usecase.GetFirebasePayloadUseCaseImpl
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl
import ru.jalnotro.auth.common.domain.usecase.GetUserUseCaseImpl
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.storage.domain.usecase.remote.GetRemoteSettingsUseCaseImpl
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import storage.UserStorage
import stubs.store.StoreServer

/** A data store that holds nothing, for the settings a screen's test leaves unset. */
fun <T> emptyStore() = object : DataStore<T> {
    override val data = emptyFlow<T>()
    override suspend fun updateData(transform: suspend (t: T) -> T): T = error("unused")
}

/** A user storage with nobody signed in. */
fun signedOutUser() = object : UserStorage {
    override val flow = MutableStateFlow<app.model4.Resource<app.model3.UserProfile?>>(app.model4.Resource.Empty())
    override suspend fun getCurrentUser() = null
    override suspend fun setCurrentUser(user: app.model3.UserProfile?) {}
}

/** A user storage with [user] signed in. */
fun signedInUser(user: app.model3.UserProfile) = object : UserStorage {
    override val flow = MutableStateFlow<app.model4.Resource<app.model3.UserProfile?>>(app.model4.Resource.Data(user))
    override suspend fun getCurrentUser() = user
    override suspend fun setCurrentUser(user: app.model3.UserProfile?) {}
}

/** The app's analytics manager with no analytics systems, as the screens' view models take it. */
fun analyticsManager(userStorage: UserStorage, launcher: SafeLauncherImpl) = AnalyticsManagerImpl(
    emptyMap(), GetUserUseCaseImpl(userStorage), DeviceInfo("device"),
    GetFirebasePayloadUseCaseImpl(GetRemoteSettingsUseCaseImpl(emptyStore(), launcher)),
    GetAppsFlyerInstallIdUseCase(RuntimeEnvironment.getApplication(), AppsFlyerLib.getInstance()),
    CoroutineScope(Dispatchers.Unconfined)
)

/** The app's requests as Retrofit sends them to the store stand-in. */
fun storeRetrofit(server: StoreServer): Retrofit = Retrofit.Builder().baseUrl(server.baseUrl() + "/")
    .addConverterFactory(GsonConverterFactory.create()).build()
