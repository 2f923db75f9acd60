/*
 * Fetches the user's settings from the remote API, maps them, and stores three flags as local
 * setting state under their system names. The fetch runs through the safe launcher. The saves
 * happen only in onSuccess, so a failed fetch leaves all three stored values as they were.
 */
package ru.jalnotro.settings.domain.usecase

import mapping.toUserSettings
import ru.jalnotro.core.domain.entity.settings.SettingSystemName
import ru.jalnotro.network.domain.SafeLauncherImpl
import settings.api.UserSettingsApi
import sync.SyncUserSettingsUseCase

class SyncUserSettingsUseCaseImpl(
    private val safeLauncher: SafeLauncherImpl,
    private val saveJalnoTroSettingStateUseCase: SaveJalnoTroSettingStateUseCaseImpl,
    private val userSettingsPrivateApi: UserSettingsApi
): SyncUserSettingsUseCase {

    override suspend fun refresh() {
        safeLauncher
            .runSuspendCatching { userSettingsPrivateApi.fetchUserSettings() }
            .map { it.toUserSettings() }
            .onSuccess { userSettings ->
                saveJalnoTroSettingStateUseCase.saveJalnoTroSettingState(
                    name = SettingSystemName.AUTO_UPDATE_STORE,
                    value = userSettings.autoUpdateStoreEnabled
                )
                // The saves run in order, one after another. If one throws, the earlier ones stay
                // written and the later ones are skipped.
                saveJalnoTroSettingStateUseCase.saveJalnoTroSettingState(
                    name = SettingSystemName.WI_FI_UPDATES_ONLY,
                    value = userSettings.autoUpdateOverWifiOnlyEnabled
                )
                // The promotions flag stored here is the storePromotionNotificationsEnabled field.
                saveJalnoTroSettingStateUseCase.saveJalnoTroSettingState(
                    name = SettingSystemName.APP_BAZAR_PROMOTIONS,
                    value = userSettings.storePromotionNotificationsEnabled
                )
            }
    }
}
