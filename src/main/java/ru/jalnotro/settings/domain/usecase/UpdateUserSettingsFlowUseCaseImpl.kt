/*
 * Sends one boolean setting change to the server and, only when that request succeeds, saves it
 * locally and emits a single Unit. invoke returns a cold flow, so nothing runs until it is
 * collected. Inside the flow, the setting name picks which field of a UserSettingsNetwork body
 * carries the value. The API call then runs through the SafeRunner, and its onSuccess block calls
 * setUserData before emitting. When the call does not succeed, that block is skipped and the flow
 * completes without emitting.
 */
package ru.jalnotro.settings.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.jalnotro.core.domain.SafeRunner
import ru.jalnotro.core.domain.entity.settings.SettingSystemName
import ru.jalnotro.network.domain.SafeLauncherImpl
import settings.api.UserSettingsApi
import settings.network.UserSettingsNetwork
import usecases.SaveAppBazarSettingStateUseCase
import usecases.UpdateUserSettingsFlowUseCase

class UpdateUserSettingsFlowUseCaseImpl(
    safeLauncher: SafeLauncherImpl,
    saveJalnoTroSettingStateUseCase: SaveJalnoTroSettingStateUseCaseImpl,
    internal val userSettingsPrivateApi: UserSettingsApi
) : UpdateUserSettingsFlowUseCase {
    /**
     * Both dependencies are held as their interface types, and only those interfaces' methods are
     * called below.
     */
    private val saveJalnoTroSettingStateUseCase: SaveAppBazarSettingStateUseCase = saveJalnoTroSettingStateUseCase
    private val safeLauncher: SafeRunner = safeLauncher

    override fun invoke(systemName: SettingSystemName, value: Boolean): Flow<Unit> {
        return flow {
            // Any setting other than these three still sends a request, with a body built from the
            // no-argument constructor.
            val request = when (systemName) {
                SettingSystemName.APP_BAZAR_PROMOTIONS -> UserSettingsNetwork(storePromotionNotificationsEnabled = value)
                SettingSystemName.WI_FI_UPDATES_ONLY -> UserSettingsNetwork(autoUpdateOverWifiOnlyEnabled = value)
                SettingSystemName.AUTO_UPDATE_STORE -> UserSettingsNetwork(autoUpdateStoreEnabled = value)
                else -> UserSettingsNetwork()
            }
            val requestResult = safeLauncher.runSuspendCatching { userSettingsPrivateApi.updateUserSettings(request) }
            // Local state is written before the emit, so a collector that reads it after receiving
            // Unit already sees the new value.
            requestResult.onSuccess {
                setUserData(systemName, value)
                emit(Unit)
            }
        }
    }

    private suspend fun setUserData(settingSystemName: SettingSystemName, isEnable: Boolean) {
        // These three have local state (the store's updater reads the two update ones); other
        // settings change only on the server.
        when (settingSystemName) {
            SettingSystemName.APP_BAZAR_PROMOTIONS,
            SettingSystemName.WI_FI_UPDATES_ONLY,
            SettingSystemName.AUTO_UPDATE_STORE -> saveJalnoTroSettingStateUseCase.saveJalnoTroSettingState(
                settingSystemName, isEnable
            )

            else -> {}
        }
    }
}
