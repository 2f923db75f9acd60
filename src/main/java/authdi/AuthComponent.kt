package authdi

import account.ClearAppBazarUserInfoUseCase
import account.ClearAppBazarUserUseCase
import app.analytics.defaults.SuspendAction
import app.common.ConditionCheck
import authapi.GetStoredAuthTokenUseCase
import dagger.Lazy
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import domain.DecodeJwtTokenUseCase
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.Retrofit
import ru.jalnotro.auth.common.domain.usecase.SaveAuthTokenUseCase
import ru.jalnotro.auth.common.domain.usecase.SaveUserUseCase
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.telvolin.sso.account.IdentityTokenRepository
import storage.UserStorage
import sync.CreateSyncNotificationChannelUseCase
import sync.SyncUserSettingsUseCase
import usecase.SaveNumberEnterUseCase
import usecases.LoadProfileUseCase

/**
 * What AuthService takes from the app's singleton graph.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AuthComponent {
    fun getStoredAuthTokenUseCase(): GetStoredAuthTokenUseCase

    /** The auth server's Retrofit, which the token APIs are created on. */
    fun retrofit(): Retrofit

    fun safeLauncher(): SafeLauncherImpl

    fun saveAuthTokenUseCase(): SaveAuthTokenUseCase

    fun saveUserUseCase(): SaveUserUseCase

    fun identityTokenRepository(): Lazy<IdentityTokenRepository>

    fun saveNumberEnterUseCase(): SaveNumberEnterUseCase

    fun clearJalnoTroUserUseCase(): ClearAppBazarUserUseCase

    fun clearJalnoTroUserInfoUseCase(): ClearAppBazarUserInfoUseCase

    fun clearJalnoTroAnalyticsUseCase(): SuspendAction

    fun userRepository(): UserStorage

    fun decodeJwtTokenUseCase(): DecodeJwtTokenUseCase

    fun isNeedRequestSystemPermissionsUseCase(): ConditionCheck

    fun dispatcherIo(): CoroutineDispatcher

    fun dispatcherMain(): CoroutineDispatcher

    fun checkIssuesSubscriptionsCountUseCase(): LoadProfileUseCase

    fun createAuthServiceNotificationChannelUseCase(): CreateSyncNotificationChannelUseCase

    fun syncUserSettingsUseCase(): SyncUserSettingsUseCase
}
