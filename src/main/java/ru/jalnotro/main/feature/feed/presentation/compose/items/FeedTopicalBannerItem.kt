package ru.jalnotro.main.feature.feed.presentation.compose.items

import androidx.compose.ui.Modifier
import composeitem.CatalogItem
import ru.jalnotro.R

/**
 * Id hashes bannerId, title and cover as separate fields.
 */
data class FeedTopicalBannerItem(
    val bannerId: String,
    val cover: String,
    val title: String,
    val deeplink: String?,
    val modifier: Modifier?,
    val itemId: String? = null,
) : CatalogItem(
    id = listOf(bannerId, title, cover).hashCode(),
    type = R.id.adapter_id_feed_compilation_topical
)
