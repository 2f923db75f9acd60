/*
 * Registers how selection rows are built under R.id.adapter_id_settings_selection, the id
 * SettingsSelectionItem uses, creating a SettingViewHolder over a ThreeTextsBinding that receives
 * onItemClick.
 */
package ru.jalnotro.main.feature.settings.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ThreeTextsBinding
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.settings.SettingSystemName

fun ViewHolderFactoryBuilder.registerSettingsUIModeItemViewHolder(onItemClick: (SettingSystemName) -> Unit) {
    register(R.id.adapter_id_settings_selection) { parent: ViewGroup, inflater: LayoutInflater ->
        SettingViewHolder(
            ThreeTextsBinding.inflate(inflater, parent, false),
            onItemClick,
        )
    }
}
