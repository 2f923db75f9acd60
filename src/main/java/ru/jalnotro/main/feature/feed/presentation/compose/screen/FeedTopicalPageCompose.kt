package ru.jalnotro.main.feature.feed.presentation.compose.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.jalnotro.main.feature.feed.presentation.compose.items.FeedTopicalPageItem
import app.catalog.order.FeedItem

/**
 * Topical Page block: the page's cover as a rounded banner card, like the topical app block; a
 * click reports the page of [FeedTopicalPageItem].
 */
@Composable
@Suppress("FunctionName")
public fun FeedTopicalPage(
    item: FeedTopicalPageItem,
    onClick: (page: FeedItem.PromoTopical) -> Unit,
) {
    TopicalAppBanner(
        bannerUrl = item.page.cover,
        appName = item.page.title,
        modifier = item.modifier ?: Modifier,
        onItemClick = { onClick(item.page) },
    )
}
