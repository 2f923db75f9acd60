/*
 * Renders FeedTopicalAppItem entries as lazy-list rows through FeedTopicalApp, forwarding the
 * constructor's click callback.
 */
package ru.jalnotro.main.feature.feed.presentation.compose.items

import androidx.compose.foundation.lazy.LazyListScope
import composeitem.CatalogItem
import composeadapter.ComposeItemHolder
import ru.jalnotro.main.feature.feed.presentation.compose.screen.FeedTopicalApp

class FeedTopicalAppItemHolder(
    private val onItemClick: (appId: String, appName: String) -> Unit,
) : ComposeItemHolder() {

    override fun bind(item: CatalogItem, scope: LazyListScope) {
        val app = item as? FeedTopicalAppItem ?: return
        // The key comes from appId, so two entries for one app in the same list would share a key.
        scope.item(key = item.id) {
            FeedTopicalApp(app, onItemClick)
        }
    }
}
