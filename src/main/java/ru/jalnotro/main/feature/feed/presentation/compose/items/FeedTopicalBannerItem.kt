package ru.jalnotro.main.feature.feed.presentation.compose.items

import androidx.compose.ui.Modifier
import composeitem.CatalogItem
import ru.jalnotro.R

/**
 * Id hashes title+cover and ignores bannerId, so title "ab" with cover "c" collides with "a" with
 * "bc".
 */
data class FeedTopicalBannerItem(
    val bannerId: String,
    val cover: String,
    val title: String,
    val deeplink: String?,
    val modifier: Modifier?,
    val itemId: String? = null,
) : CatalogItem(
    id = (title + cover).hashCode(),
    type = R.id.adapter_id_feed_compilation_topical
)
