/*
 * Describes one on/off remote config row. Its adapter id matches the one the boolean view holder
 * factory registers, so rows of this type get that holder.
 */
package ru.jalnotro.main.feature.remoteconfig.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue

data class RemoteConfigBooleanItem(
    val title: StringValue.Res,
    val name: String,
    val value: Boolean,
    val enabled: Boolean
) : AdapterItem(R.id.adapter_id_remote_config_boolean) {

    /**
     * Same content only when name, value, title and enabled state all match; an item of any other
     * type never matches.
     */
    override fun areContentsTheSame(newItem: AdapterItem): Boolean {
        return newItem is RemoteConfigBooleanItem
                && newItem.name == name
                && newItem.value == value
                && newItem.title == title
                && newItem.enabled == enabled
    }
}
