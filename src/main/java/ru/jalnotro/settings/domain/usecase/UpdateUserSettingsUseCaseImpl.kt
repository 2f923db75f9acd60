/*
 * Updates the promotions setting on the server and returns immediately. invoke launches a
 * coroutine on the injected scope and IO dispatcher, which sends the value through the SafeRunner.
 * Unlike the flow-based use case, it saves no local state and reports no result.
 */
package ru.jalnotro.settings.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.jalnotro.core.domain.SafeRunner
import ru.jalnotro.core.domain.entity.settings.SettingSystemName
import ru.jalnotro.network.domain.SafeLauncherImpl
import settings.api.UserSettingsApi
import settings.network.UserSettingsNetwork
import usecases.UpdateAppBazarPromotionsUseCase

class UpdateUserSettingsUseCaseImpl(
    internal val userSettingsPrivateApi: UserSettingsApi,
    safeLauncher: SafeLauncherImpl,
    private val scope: CoroutineScope,
    private val dispatcherIo: CoroutineDispatcher
) : UpdateAppBazarPromotionsUseCase {
    private val safeLauncher: SafeRunner = safeLauncher

    override fun invoke(value: Boolean) {
        val settingName = SettingSystemName.APP_BAZAR_PROMOTIONS
        // The request lives only as long as the injected scope, so cancelling that scope cancels a
        // pending call.
        scope.launch(dispatcherIo) {
            // The promotions setting goes out as its own field of the settings body.
            val request = UserSettingsNetwork(storePromotionNotificationsEnabled = value)
            // The returned result is ignored, so the caller never learns whether the update
            // failed.
            safeLauncher.runSuspendCatching { userSettingsPrivateApi.updateUserSettings(request) }
        }
    }
}
