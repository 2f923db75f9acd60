/*
 * Holds one boolean setting row under the boolean view type id.
 */
package ru.jalnotro.main.feature.settings.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.settings.SettingSystemName

data class SettingsBooleanItem(
    val systemName: SettingSystemName,
    val uiNameResId: Int,
    val descriptionResId: Int,
    val value: Boolean,
    val enabled: Boolean,
    val isLoading: Boolean,
) : AdapterItem(
    R.id.adapter_id_settings_boolean,
) {
    override fun areContentsTheSame(newItem: AdapterItem): Boolean {
        return when (val payload = newItem as? SettingsBooleanItem) {
            // Any other item type counts as different content. Otherwise all six fields must
            // match, so a change to value, enabled or isLoading alone marks the row changed.
            null -> false
            else -> payload.systemName == systemName &&
                payload.uiNameResId == uiNameResId &&
                payload.descriptionResId == descriptionResId &&
                payload.value == value &&
                payload.enabled == enabled &&
                payload.isLoading == isLoading
        }
    }
}
