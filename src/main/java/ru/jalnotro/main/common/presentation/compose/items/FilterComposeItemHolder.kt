/*
 * Adds FilterComposeItem entries to a lazy list and draws each one with FilterCompose. Taps are
 * forwarded to the click callback given at construction.
 */
package ru.jalnotro.main.common.presentation.compose.items

import composeadapter.ComposeItemHolder
import androidx.compose.foundation.lazy.LazyListScope
import composeitem.CatalogItem
import ru.jalnotro.main.common.presentation.compose.screen.FilterCompose

class FilterComposeItemHolder(val onFilterClick: (FilterComposeItem) -> Unit) : ComposeItemHolder() {
    override fun bind(item: CatalogItem, scope: LazyListScope) {
        // Any other CatalogItem type is skipped and adds nothing to the list.
        val filterItem = item as? FilterComposeItem ?: return
        scope.item(key = item.id) {
            FilterCompose(
                item = filterItem,
                onItemClick = onFilterClick
            )
        }
    }
}
