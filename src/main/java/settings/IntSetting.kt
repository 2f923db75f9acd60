/*
 * Integer setting always bound to UI_MODE; a missing or non-numeric value falls back to -1.
 */
package settings

import ru.jalnotro.core.domain.entity.settings.SettingSystemName

class IntSetting(
    settings: Map<String, String>,
) : SystemSetting<Int>(settings, SettingSystemName.UI_MODE, -1) {
    override fun parseValue(value: String?): Int? = value?.toIntOrNull()
}
