/*
 * Registers how boolean setting rows are built, under R.id.adapter_id_settings_boolean, the same
 * id SettingsBooleanItem passes to AdapterItem.
 */
package ru.jalnotro.main.feature.settings.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.AdapterItemSettingsBooleanBinding
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.settings.SettingSystemName

fun ViewHolderFactoryBuilder.registerSettingsBooleanItemViewHolder(
    onValueChangedListener: (SettingSystemName, Boolean) -> Unit,
) {
    // Every holder gets the same listener, which is called with the row's systemName and the new
    // switch state.
    register(R.id.adapter_id_settings_boolean) { parent: ViewGroup, inflater: LayoutInflater ->
        SettingsBooleanItemViewHolder(
            binding = AdapterItemSettingsBooleanBinding.inflate(inflater, parent, false),
            onValueChangedListener = onValueChangedListener,
        )
    }
}
