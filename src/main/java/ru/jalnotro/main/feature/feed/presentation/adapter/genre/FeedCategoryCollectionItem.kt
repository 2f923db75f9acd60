/*
 * Holds a titled list of categories as one adapter row, keyed by the collection item id.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter.genre

import app.callbacks3.AdapterItem

import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.Category

public data class FeedCategoryCollectionItem(
    val title: String,
    val items: List<Category>,
) : AdapterItem(R.id.adapter_id_feed_category_collection_item)
