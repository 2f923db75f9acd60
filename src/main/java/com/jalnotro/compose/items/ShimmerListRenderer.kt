/*
 * Expands a shimmer group item into lazy list entries, routing each shimmer through an inner
 * adapter registered only with the single-shimmer holder.
 */
package com.jalnotro.compose.items

import composeadapter.AdapterBuilder
import composeadapter.ComposeAdapterBinding
import composeadapter.ComposeItemHolder
import androidx.compose.foundation.lazy.LazyListScope
import ru.jalnotro.R
import composeitem.CatalogItem

class ShimmerListRenderer : ComposeItemHolder() {

    val adapter: ComposeAdapterBinding = ComposeAdapterBinding(
        AdapterBuilder()
            .apply { register(ShimmerComposeHolder(), R.id.adapter_id_shimmer) }
            .build()
    )

    override fun bind(item: CatalogItem, scope: LazyListScope) {
        val shimmersComposeItem = item as? ShimmersComposeItem ?: return
        // Each shimmer's id becomes a list key, so ids must be unique.
        shimmersComposeItem.shimmers.forEach { adapter.bind(it, scope) }
    }
}
