/*
 * Renders one shimmer catalog item as a lazy list entry showing its composable content.
 */
package com.jalnotro.compose.items

import composeadapter.ComposeItemHolder
import androidx.compose.foundation.lazy.LazyListScope
import composeitem.CatalogItem

class ShimmerComposeHolder : ComposeItemHolder() {

    override fun bind(item: CatalogItem, scope: LazyListScope) {
        // Items of any other type emit nothing.
        val shimmerComposeItem = item as? ShimmerComposeItem ?: return
        scope.item(key = item.id) { shimmerComposeItem.content() }
    }
}
