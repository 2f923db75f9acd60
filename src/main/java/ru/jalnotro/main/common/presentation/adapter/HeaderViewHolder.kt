/*
 * Binds a header item's title style to the second caption text: its text, vertical padding, text
 * appearance and themed color.
 */
package ru.jalnotro.main.common.presentation.adapter

import app.binding.CaptionPairBinding
import app.collection.resolveStartPixels
import app.collection.resolveEndPixels
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import ru.jalnotro.views.utils.extensions.getThemeAttributeValue

class HeaderViewHolder(
        val binding: CaptionPairBinding
) : DelegateViewHolder(itemView = binding.root) {

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        when (item) {
            is HeaderItem -> {
                with(binding.secondText) {
                    val buttonText = item.headerType.titleValue
                    text = buttonText.resolve(context)
                    // Start and end values of the spec become top and bottom padding. When one
                    // resolves to null, the text keeps its current padding, which on a recycled
                    // holder is the previous header's.
                    setPadding(
                            paddingLeft,
                            item.headerPadding.resolveStartPixels(itemView.context)
                                    ?: paddingTop,
                            paddingRight,
                            item.headerPadding.resolveEndPixels(itemView.context)
                                    ?: paddingBottom
                    )
                    // Appearance is applied before the color so that the themed color from the
                    // attribute is not overwritten by any color in the style.
                    setTextAppearance(item.headerType.textStyle)
                    setTextColor(context.getThemeAttributeValue(item.headerType.textColor))
                }
            }
        }
    }

}
