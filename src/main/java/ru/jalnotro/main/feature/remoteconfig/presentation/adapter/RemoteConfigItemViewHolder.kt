/*
 * Binds one remote config row. It fills a name label, and a switch whose checked and enabled state
 * come from the item. When the user toggles the switch, the item's key and the new value are
 * passed to the shared listener.
 */
package ru.jalnotro.main.feature.remoteconfig.presentation.adapter

import ru.jalnotro.main.databinding.AdapterItemRemoteConfigBinding
import ru.jalnotro.views.presentation.adapter.AdapterItem
import ru.jalnotro.views.presentation.adapter.AdapterViewHolder
import ru.jalnotro.views.utils.extensions.setCheckedWithListener

class RemoteConfigItemViewHolder(
    private val binding: AdapterItemRemoteConfigBinding,
    private val onValueChangedListener: (String, Boolean) -> Unit,
) : AdapterViewHolder(binding.root) {
    /**
     * Payloads are ignored, so every bind resets all fields from the item.
     */
    override fun bind(item: AdapterItem, payloads: List<Any>) {
        // Any other item type is skipped, and the row keeps whatever it showed before.
        val remoteConfigItem = item as? RemoteConfigItem ?: return
        with(binding) {
            tvName.text = remoteConfigItem.title.resolve(context)
            // The listener captures this item's key, so a recycled row reports the key of the item
            // bound last.
            sValue.setCheckedWithListener(
                checked = remoteConfigItem.value,
                listener = { isChecked ->
                    onValueChangedListener(
                        remoteConfigItem.key,
                        isChecked
                    )
                }
            )
            // This is applied on every bind, so a reused row never keeps the enabled state of an
            // earlier item.
            sValue.isEnabled = remoteConfigItem.enabled
        }
    }
}
