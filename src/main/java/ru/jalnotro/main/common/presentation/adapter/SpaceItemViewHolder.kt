/*
 * Binds a spacer row whose container padding comes from a divider item's resources: paddingRes on
 * the left and right, size on the top and bottom.
 */
package ru.jalnotro.main.common.presentation.adapter

import app.binding.AdapterItemDividerBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder

class SpaceItemViewHolder(val binding: AdapterItemDividerBinding) :
    DelegateViewHolder(binding.root) {

    /**
     * Items that are not DividerItem, or have null paddings, leave the padding from the previous
     * bind in place.
     */
    override fun bind(item: AdapterItem, selectionPayload: List<Any>?) {
        (item as? DividerItem)?.dividerPaddings?.let {
            val paddingHorizontal = context.resources.getDimensionPixelSize(it.paddingRes)
            val paddingVertical = context.resources.getDimensionPixelSize(it.size)
            binding.container.setPadding(
                paddingHorizontal,
                paddingVertical,
                paddingHorizontal,
                paddingVertical
            )
        }
    }

}
