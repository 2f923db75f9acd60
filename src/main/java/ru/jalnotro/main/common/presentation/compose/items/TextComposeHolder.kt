package ru.jalnotro.main.common.presentation.compose.items

import adapter.ComposeItemHolder
import androidx.compose.foundation.lazy.LazyListScope
import catalog.CatalogItem

class TextComposeHolder : ComposeItemHolder() {
    override fun bind(item: CatalogItem, scope: LazyListScope) {
        // Items of any other type add nothing; the item id keys the entry.
        val textItem = item as? TextComposeItem ?: return
        scope.item(key = item.getId()) {
            TextComposeItem(
                item = textItem
            )
        }
    }
}
