/*
 * Turns FeedRecommendationAppItem entries into lazy-list rows, passing the click callback given at
 * construction into the FeedRecommendationItem composable.
 */
package ru.jalnotro.main.feature.feed.presentation.compose.items

import androidx.compose.foundation.lazy.LazyListScope
import composeitem.CatalogItem
import composeadapter.ComposeItemHolder
import ru.jalnotro.main.feature.feed.presentation.compose.screen.FeedRecommendationItem

class FeedRecommendationAppItemHolder(
    private val onItemClick: (appId: String, appName: String) -> Unit,
) : ComposeItemHolder() {

    override fun bind(item: CatalogItem, scope: LazyListScope) {
        // Any other item type is skipped, so nothing is added to the scope for it.
        val app = item as? FeedRecommendationAppItem ?: return
        scope.item(key = item.id) {
            FeedRecommendationItem(app, onItemClick)
        }
    }
}
