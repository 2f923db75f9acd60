package com.jalnotro.compose.items

import a7.ComposeItemHolder
import androidx.compose.foundation.lazy.LazyListScope
import z6.CatalogItem

class ShimmerComposeHolder : ComposeItemHolder() {

    override fun bind(item: CatalogItem, scope: LazyListScope) {
        // Any other item type is skipped, so nothing is emitted for it.
        val shimmerComposeItem = item as? ShimmerComposeItem ?: return
        scope.item(key = item.id) { shimmerComposeItem.content() }
    }
}
