/*
 * Draws each ButtonBuyAPlusComposeItem as one lazy-list entry keyed by the item id, using
 * buttonPrimaryForCard.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.items

import androidx.compose.foundation.lazy.LazyListScope
import composeadapter.ComposeItemHolder
import composeitem.CatalogItem
import ru.jalnotro.main.feature.aplus.home.presentation.screen.buttonPrimaryForCard

internal class ButtonByeAPlusComposeHolder(
    val onItemClick: () -> Unit,
) : ComposeItemHolder() {

    /**
     * Other item types are ignored, and onItemClick is passed unchanged to every button drawn.
     */
    override fun bind(
        item: CatalogItem,
        scope: LazyListScope,
    ) { (item as? ButtonBuyAPlusComposeItem)?.let { button ->
        scope.item(item.id) {
            buttonPrimaryForCard(button, onItemClick)
        }
    } }
}
