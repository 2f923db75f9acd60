/*
 * Describes one integer remote config row. Its predicate decides which typed values are passed on,
 * and its id matches the one the integer view holder factory registers.
 */
package ru.jalnotro.main.feature.remoteconfig.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue

data class RemoteConfigIntItem(
    val title: StringValue.Res,
    val name: String,
    val value: Int,
    val enabled: Boolean,
    val predicate: (Int) -> Boolean
) : AdapterItem(R.id.adapter_id_remote_config_int) {

    /**
     * The predicate is left out, so items that differ only in their predicate count as having the
     * same content.
     */
    override fun areContentsTheSame(newItem: AdapterItem): Boolean {
        return newItem is RemoteConfigIntItem
                && newItem.name == name
                && newItem.value == value
                && newItem.title == title
                && newItem.enabled == enabled
    }
}
