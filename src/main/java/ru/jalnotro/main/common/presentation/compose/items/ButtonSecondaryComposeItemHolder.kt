/*
 * Renders secondary-button entries in a lazy list. It passes each item's loading flag and the one
 * click callback to ButtonSecondaryForItem under the item's id key.
 */
package ru.jalnotro.main.common.presentation.compose.items

import composeadapter.ComposeItemHolder
import androidx.compose.foundation.lazy.LazyListScope
import composeitem.CatalogItem
import ru.jalnotro.main.common.presentation.compose.screen.ButtonSecondaryForItem

class ButtonSecondaryComposeItemHolder(
    private val onItemClick: () -> Unit,
) : ComposeItemHolder() {

    /**
     * Other item types add nothing.
     */
    override fun bind(item: CatalogItem, scope: LazyListScope) {
        if (item !is ButtonSecondaryComposeItem) return
        scope.item(key = item.id) {
            // The callback takes no argument, so it cannot tell which button was pressed.
            ButtonSecondaryForItem(item, item.isLoading, onItemClick)
        }
    }
}
