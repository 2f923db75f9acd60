/*
 * Holds the theme selection row under the selection view type id. The public constructor accepts
 * only a ThemeItem and fixes the title, enabled and loading state.
 */
package ru.jalnotro.main.feature.settings.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.settings.SettingSystemName
import app.collection.ThemeItem
import app.collection.ThemeItemBase

data class SettingsSelectionItem private constructor(
    val systemName: SettingSystemName,
    val uiNameResId: Int,
    val descriptionResId: Int,
    val value: ThemeItemBase,
    val enabled: Boolean,
    val isLoading: Boolean,
) : AdapterItem(
    R.id.adapter_id_settings_selection,
) {
    constructor(
        systemName: SettingSystemName,
        descriptionResId: Int,
        value: ThemeItem,
    ) : this(
        systemName = systemName,
        uiNameResId = R.string.common_ui_theme,
        descriptionResId = descriptionResId,
        value = value,
        enabled = true,
        isLoading = false,
    )

    /**
     * Rows match by systemName alone, so a new theme value for the same setting counts as the same
     * row; an item of any other type never matches.
     */
    override fun areItemsTheSame(newItem: AdapterItem): Boolean {
        return when (newItem) {
            is SettingsSelectionItem -> systemName == newItem.systemName
            else -> false
        }
    }
}
