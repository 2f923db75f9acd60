/*
 * Wraps one promo topical page for the feed list; its id is the page's hashCode, so equal pages
 * share an id.
 */
package ru.jalnotro.main.feature.feed.presentation.compose.items

import androidx.compose.ui.Modifier
import composeitem.CatalogItem
import app.catalog.order.FeedItem
import ru.jalnotro.R

data class FeedTopicalPageItem(
    val page: FeedItem.PromoTopical,
    val modifier: Modifier?,
    val itemId: String? = null,
) : CatalogItem(
    id = page.hashCode(),
    type = R.id.adapter_id_feed_compilation_page,
)
