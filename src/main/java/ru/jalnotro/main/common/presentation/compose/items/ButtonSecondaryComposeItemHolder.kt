package ru.jalnotro.main.common.presentation.compose.items

import adapter.ComposeItemHolder
import androidx.compose.foundation.lazy.LazyListScope
import catalog.CatalogItem
import ru.jalnotro.main.common.presentation.compose.screen.ButtonSecondaryForItem

class ButtonSecondaryComposeItemHolder(
    private val onItemClick: () -> Unit,
) : ComposeItemHolder() {

    /**
     * Returns null for other item types, and Unit once the button has been added.
     */
    override fun bind(item: CatalogItem, scope: LazyListScope): Unit? {
        if (item !is ButtonSecondaryComposeItem) return null
        scope.item(key = item.id) {
            ButtonSecondaryForItem(item, item.isLoading, onItemClick)
        }
        return Unit
    }
}
