package settings

import ru.jalnotro.core.domain.entity.settings.SettingSystemName

/**
 * The user's store settings, read from the stored name-to-value map; a missing or unreadable value
 * takes its setting's default.
 */
class JalnoTroSettings(settings: Map<String, String>) {
    val uiMode = IntSetting(settings).setting

    /** Whether the store installs its own updates by itself. */
    val isInstallerEnabled = BooleanSetting(settings, SettingSystemName.AUTO_UPDATE_STORE).setting

    /** Whether updates are downloaded over Wi-Fi only. */
    val isAndroidSdkSupported = BooleanSetting(settings, SettingSystemName.WI_FI_UPDATES_ONLY).setting
}
