package testing

import app.notify.UserInfo
import app.storage.api.UserInfoStorage
import app.users.api.UserApi
import kotlinx.coroutines.Dispatchers
import retrofit2.Retrofit
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.user.domain.manager.UserInfoManager
import storage.UserStorage
import usecase.LogoutUseCase
import usecase.SaveNumberEnterUseCase

/** The app's user info manager over [userStorage], asking the store stand-in behind [retrofit], with nothing kept per package. */
fun userInfoManager(retrofit: Retrofit, userStorage: UserStorage, launcher: SafeLauncherImpl) = UserInfoManager(
    object : UserInfoStorage {
        override suspend fun save(item: UserInfo) {}
        override fun find(packageName: String): UserInfo? = null
    },
    retrofit.create(UserApi::class.java), userStorage, Dispatchers.Unconfined, Dispatchers.IO, launcher,
    object : LogoutUseCase { override suspend fun logout() {} },
    object : SaveNumberEnterUseCase { override fun saveNumber(number: String?) {} },
)

/**
 * Signs in as the app's AuthService does once the user has picked their ID account: it exchanges
 * the account's code at the store stand-in and stores the token and the user.
 */
fun signInWithCode(number: String, name: String) {
    (start.Program.host(ru.jalnotro.auth.common.domain.service.AuthService::class.java)
        as ru.jalnotro.auth.common.domain.service.AuthService).onUserSelected(app.serviceuser.ServiceUser(number, "code", name, null))
    start.Program.idle()
}
