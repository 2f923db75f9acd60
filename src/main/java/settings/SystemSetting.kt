/*
 * Reads the raw string stored under the system name and parses it through the subclass, using the
 * default when parsing gives null.
 */
package settings

import packageinstaller.JalnoTroSettingsContent
import ru.jalnotro.core.domain.entity.settings.SettingSystemName

abstract class SystemSetting<T : Any?>(
    settings: Map<String, String>,
    systemName: SettingSystemName,
    defaultValue: T,
){
    val setting = JalnoTroSettingsContent(
        systemName =systemName,
        value = parseValue(settings[systemName.name]) ?: defaultValue,
    )

    /**
     * Called while the base constructor runs, so overrides must not read subclass properties.
     */
    abstract fun parseValue(value: String?): T?
}
