/*
 * Shows a SimpleAppItem as a row with the app name and an icon loaded from its URL, without a
 * click listener; registration ties this holder to SimpleAppItem's view type id.
 */
package ru.jalnotro.main.feature.pay.types.presentation.adapter

import app.binding.IconTextBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R
import ru.jalnotro.views.utils.extensions.loadImage

class SimpleAppViewHolder(private val binding: IconTextBinding) :
    DelegateViewHolder(binding.root) {

    companion object {
        fun ViewHolderFactoryBuilder.registerSimpleAppViewHolder() {
            register(R.id.adapter_id_simple_app) { parent, inflater ->
                SimpleAppViewHolder(IconTextBinding.inflate(inflater, parent, false))
            }
        }
    }

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        (item as? SimpleAppItem)?.run {
            binding.run {
                textView.text = app.name
                iconView.loadImage(app.iconUrl)
            }
        }
    }
}
