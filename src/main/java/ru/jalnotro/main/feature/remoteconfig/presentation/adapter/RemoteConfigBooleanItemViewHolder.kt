/*
 * Shows a boolean remote config item as a labelled switch whose enabled state follows the item,
 * and reports changes through the listener supplied by the factory.
 */
package ru.jalnotro.main.feature.remoteconfig.presentation.adapter

import app.binding.SwitchItemBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import ru.jalnotro.views.utils.extensions.setCheckedSilently

class RemoteConfigBooleanItemViewHolder(
    val binding: SwitchItemBinding,
    val onValueChangedListener: (name: String, newValue: Boolean) -> Unit
) : DelegateViewHolder(binding.root) {

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        // Items of any other type are ignored, and the row keeps whatever it showed before.
        if (item !is RemoteConfigBooleanItem) return

        binding.labelText.setText(item.title.resolve(context))
        binding.switchControl.apply {
            // The callback captures this item, so it reports this item's name with the new checked
            // state.
            setCheckedSilently(item.value) {
                onValueChangedListener(item.name, it)
            }
            isEnabled = item.enabled
        }
    }
}
