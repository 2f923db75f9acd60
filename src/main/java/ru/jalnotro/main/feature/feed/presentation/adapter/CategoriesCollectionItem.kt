package ru.jalnotro.main.feature.feed.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.Category

/**
 * A row of categories shown as a horizontal list; [itemId] keys its saved scroll position.
 */
data class CategoriesCollectionItem(
    val itemId: String,
    val categories: List<Category>,
) : AdapterItem(R.id.adapter_id_categories_collection) {
    override fun areItemsTheSame(newItem: AdapterItem) = newItem is CategoriesCollectionItem && newItem.itemId == itemId
}
