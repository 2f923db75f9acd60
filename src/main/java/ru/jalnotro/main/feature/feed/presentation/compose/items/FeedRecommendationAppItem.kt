/*
 * Holds the display data for one recommended app card in the feed, using the app id as the catalog
 * id and a resource id as its view type.
 */
package ru.jalnotro.main.feature.feed.presentation.compose.items

import androidx.compose.ui.Modifier
import composeitem.CatalogItem
import ru.jalnotro.R

data class FeedRecommendationAppItem(
    val appId: String,
    val cover: String,
    val appName: String,
    val promoTitle: String,
    val appIcon: String,
    val isFirst: Boolean,
    val isLast: Boolean,
    val modifier: Modifier? = null,
    val itemId: String? = null,
) : CatalogItem(
    id = appId,
    type = R.id.adapter_id_page_recommendation_app,
)
