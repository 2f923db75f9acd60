package ru.jalnotro.settings.domain.usecase

import api.UserSettingsPrivateApi
import mapping.ModelMapper
import ru.jalnotro.core.domain.entity.settings.SettingSystemName
import ru.jalnotro.network.domain.SafeLauncherImpl
import sync.SyncUserSettingsUseCase

class SyncUserSettingsUseCaseImpl(
    private val safeLauncher: SafeLauncherImpl,
    private val saveJalnoTroSettingStateUseCase: SaveJalnoTroSettingStateUseCaseImpl,
    private val userSettingsPrivateApi: UserSettingsPrivateApi
): SyncUserSettingsUseCase {

    /**
     * Local settings are written only on success, so a failed fetch leaves the stored state as it
     * was.
     */
    override suspend fun refresh() {
        safeLauncher
            .runSafe { userSettingsPrivateApi.fetchUserSettings() }
            .map(ModelMapper::map)
            .onSuccess { userSettings ->
                saveJalnoTroSettingStateUseCase.saveJalnoTroSettingState(
                    settingSystemName = SettingSystemName.AUTO_UPDATE_STORE,
                    enabled = userSettings.autoUpdateStoreEnabled
                )
                // These are three separate saves in this order; if one throws, the ones after it
                // are skipped.
                saveJalnoTroSettingStateUseCase.saveJalnoTroSettingState(
                    settingSystemName = SettingSystemName.WI_FI_UPDATES_ONLY,
                    enabled = userSettings.autoUpdateOverWifiOnlyEnabled
                )
                saveJalnoTroSettingStateUseCase.saveJalnoTroSettingState(
                    settingSystemName = SettingSystemName.APP_BAZAR_PROMOTIONS,
                    enabled = userSettings.storePromotionNotificationsEnabled
                )
            }
    }
}
