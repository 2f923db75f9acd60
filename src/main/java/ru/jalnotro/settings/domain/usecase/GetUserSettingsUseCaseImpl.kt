/*
 * Emits one Result each time it is collected: it fetches settings from the API through the safe
 * launcher and maps them to UserSettings.
 */
package ru.jalnotro.settings.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import mapping.toUserSettings
import ru.jalnotro.network.domain.SafeLauncherImpl
import settings.api.UserSettingsApi
import app.notify.UserSettings
import app.callback.UserSettingsRepository

internal class GetUserSettingsUseCaseImpl(
    internal val userSettingsPrivateApi: UserSettingsApi,
    internal val safeLauncher: SafeLauncherImpl,
) : UserSettingsRepository {

    override operator fun invoke(): Flow<Result<UserSettings>> = flow {
        emit(
            safeLauncher.runSuspendCatching {
                userSettingsPrivateApi.fetchUserSettings()
            }.map { it.toUserSettings() },
        )
    }
}
