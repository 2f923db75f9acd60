/*
 * Holds the data for one app card in a topical compilation, using the app id as the catalog id.
 */
package ru.jalnotro.main.feature.feed.presentation.compose.items

import androidx.compose.ui.Modifier
import composeitem.CatalogItem
import ru.jalnotro.R

data class FeedTopicalAppItem(
    val cover: String,
    val appId: String,
    val appName: String,
    val modifier: Modifier?,
    val itemId: String? = null,
) : CatalogItem(
    id = appId,
    type = R.id.adapter_id_feed_compilation_app,
)
