/*
 * Adds TextComposeItem entries to a lazy list, each keyed by the item's id and drawn with
 * TextCompose.
 */
package ru.jalnotro.main.common.presentation.compose.items

import composeadapter.ComposeItemHolder
import androidx.compose.foundation.lazy.LazyListScope
import composeitem.CatalogItem
import ru.jalnotro.main.common.presentation.compose.screen.TextCompose

class TextComposeHolder : ComposeItemHolder() {
    override fun bind(item: CatalogItem, scope: LazyListScope) {
        // Other item types return early and add no list entry.
        val textItem = item as? TextComposeItem ?: return
        scope.item(key = item.id) {
            TextCompose(
                item = textItem
            )
        }
    }
}
