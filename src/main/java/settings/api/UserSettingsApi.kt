package settings.api

import kk.a_2
import kk.f_2
import kk.n_2
import settings.network.UserSettingsNetwork

/**
 * Update and fetch share one path, and both return the settings as UserSettingsNetwork.
 */
interface UserSettingsApi {
    @n_2("/api/mobile/v1/user_settings")
    suspend fun updateUserSettings(@a_2 settings: UserSettingsNetwork): UserSettingsNetwork

    @f_2("/api/mobile/v1/user_settings")
    suspend fun fetchUserSettings(): UserSettingsNetwork
}
