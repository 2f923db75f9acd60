/*
 * A placeholder list item that names a shimmer layout, an optional id and a padding, which
 * defaults to the zero spec.
 */
package ru.jalnotro.main.common.presentation.adapter

import app.collection.DimenSpec
import app.collection.ShimmerLayoutSpec
import app.callbacks3.AdapterItem
import ru.jalnotro.R

data class ShimmerItem(
    val content: ShimmerLayoutSpec,
    val shimmerId: String? = null,
    val padding: DimenSpec = DimenSpec.DimenSpecZeroZero.instance
) : AdapterItem(R.id.adapter_id_shimmer) {

    /**
     * Items match by shimmerId alone, so two items whose ids are both null count as the same item.
     */
    override fun areItemsTheSame(newItem: AdapterItem): Boolean {
        return newItem is ShimmerItem
                && shimmerId == newItem.shimmerId
    }
}
