/*
 * Binds a footer button from its item's title style and padding spec, and sends clicks to a fixed
 * callback.
 */
package ru.jalnotro.main.common.presentation.adapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonPairBinding
import app.collection.resolveStartPixels
import app.collection.resolveEndPixels
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import ru.jalnotro.views.utils.extensions.getThemeAttributeValue

/**
 * ViewHolder of footer button
 */
class FooterButtonViewHolder(
        val binding: ButtonPairBinding,
        val onItemClick: () -> Unit
) : DelegateViewHolder(itemView = binding.root) {

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        when (item) {
            is FooterButtonItem -> {
                with(binding.firstButton) {
                    val buttonText = item.type.titleValue
                    text = buttonText.resolve(context)
                    // The cast requires the button's layout params to be RecyclerView.LayoutParams
                    // and throws otherwise.
                    val params = layoutParams as RecyclerView.LayoutParams
                    // Only the top and bottom margins come from the padding spec. A null start or
                    // end value keeps the current margin, which after rebinding is whatever the
                    // previous item set.
                    params.setMargins(
                            params.leftMargin,
                            item.padding.resolveStartPixels(context)
                                    ?: params.topMargin,
                            params.rightMargin,
                            item.padding.resolveEndPixels(context)
                                    ?: params.bottomMargin
                    )
                    // Assigning the params back makes the view apply the changed margins.
                    layoutParams = params
                    setTextAppearance(item.type.textStyle)
                    setTextColor(context.getThemeAttributeValue(item.type.textColor))
                    // The listener is replaced on each bind and ignores which item was bound.
                    setOnClickListener { onItemClick() }
                }
            }
        }
    }

}
