/*
 * Pairs a setting's system name with a value of type T.
 */
package packageinstaller

import ru.jalnotro.core.domain.entity.settings.SettingSystemName

data class JalnoTroSettingsContent<T>(
    val systemName: SettingSystemName,
    val value: T,
)
