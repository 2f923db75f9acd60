package ru.jalnotro.main.feature.purchasedetails.presentation.adapter

import app.binding.TextPairBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder

internal class TextItemViewHolder(
    val binding: TextPairBinding,
) : DelegateViewHolder(binding.root) {

    /**
     * Only the text is set, and other item types leave the previous text showing.
     */
    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        (item as? TextItem)?.let { textItem ->
            binding.firstText.setText(textItem.textType.value.resolve(context))
        }
    }
}
