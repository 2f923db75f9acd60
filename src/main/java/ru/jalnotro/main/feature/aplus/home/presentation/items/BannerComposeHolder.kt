/*
 * Puts a banner into a lazy list: items that cast to APlusHomeBannerItem become one entry keyed by
 * the item id and drawn by BannerAPlusCompose.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.items

import androidx.compose.foundation.lazy.LazyListScope
import composeadapter.ComposeItemHolder
import composeitem.CatalogItem
import ru.jalnotro.main.feature.aplus.home.presentation.screen.BannerAPlusCompose

internal class BannerComposeHolder :
    ComposeItemHolder() {

    /**
     * Items of any other type are skipped without adding anything to the scope.
     */
    override fun bind(
        item: CatalogItem,
        scope: LazyListScope,
    ) { (item as? APlusHomeBannerItem)?.let {
        scope.item(item.id) {
            BannerAPlusCompose(item = it)
        }
    } }
}
