/*
 * Fills a permission row's three texts from a PermissionItem and wires its button to the callback
 * given at construction.
 */
package ru.jalnotro.main.feature.settings.presentation

import app.binding.AdapterItemPermissionBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import ru.jalnotro.views.utils.extensions.setClickListener

class PermissionViewHolder(
    private val binding: AdapterItemPermissionBinding,
    val onButtonClick: () -> Unit,
) : DelegateViewHolder(binding.root) {

    /**
     * Payloads are ignored, so every bind resets all three texts. An item that is not a
     * PermissionItem leaves the whole with block via return@with, so neither the texts nor the
     * click listener are set.
     */
    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        with(binding) {
            (item as? PermissionItem ?: return@with)
                .also { (title, desc, btnText) ->
                    titleText.text = title.resolve(root.context)
                    subtitleText.text = desc.resolve(root.context)
                    button.text = btnText.resolve(root.context)
                }
            // The click goes to this holder's onButtonClick.
            button.setClickListener { onButtonClick() }
        }
    }
}
