/*
 * Shows a TagItem's tag name in a name-value row and forwards taps on the whole row to onClick
 * with that tag.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import app.binding.NameValueBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import ru.jalnotro.views.utils.extensions.setClickListener
import app.model4.TagInfo

class TextItemViewHolder(
    private val binding: NameValueBinding,
    val onClick: (TagInfo) -> Unit
) : DelegateViewHolder(binding.root) {

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        (item as? TagItem)?.also { tagItem ->
            binding.value.text = tagItem.tag.name
            // The listener is reset on each bind, so a reused holder reports the tag it currently
            // shows.
            binding.root.setClickListener { onClick(tagItem.tag) }
        }
    }
}
