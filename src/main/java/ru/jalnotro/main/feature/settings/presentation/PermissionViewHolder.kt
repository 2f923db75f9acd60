package ru.jalnotro.main.feature.settings.presentation

import app.binding.ButtonTextsBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import ru.jalnotro.views.utils.extensions.setClickListener

class PermissionViewHolder(
    private val binding: ButtonTextsBinding,
    val onButtonClick: () -> Unit,
) : DelegateViewHolder(binding.root) {

    override fun bind(item: AdapterItem, payloads: List<Any>) {
        with(binding) {
            (item as? PermissionItem ?: return@with)
                .also { (title, desc, btnText) ->
                    subtitleText.text = title.resolve(context)
                    titleText.text = desc.resolve(context)
                    btnGo.text = btnText.resolve(context)
                }
            // Code 0 sends the click to this holder's onButtonClick.
            btnGo.setClickListener(ButtonClickListener(this@PermissionViewHolder, 0))
        }
    }
}
