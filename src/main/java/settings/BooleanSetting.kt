/*
 * Boolean setting that defaults to true. Only exact "true" or "false" parse, so "False" gives the
 * default, true.
 */
package settings

import ru.jalnotro.core.domain.entity.settings.SettingSystemName

class BooleanSetting(
    settings: Map<String, String>,
    systemName: SettingSystemName,
) : SystemSetting<Boolean>(settings, systemName, true) {
    override fun parseValue(value: String?): Boolean? = value?.toBooleanStrictOrNull()
}
