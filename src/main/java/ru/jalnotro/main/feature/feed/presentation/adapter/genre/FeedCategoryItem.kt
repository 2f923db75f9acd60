/*
 * Wraps one Category as an adapter row and registers the factory that inflates an ItemPhotoBinding
 * for it. The shared row id links the item to the factory, and every holder the factory builds
 * receives the same onItemClick.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter.genre

import app.binding.ItemPhotoBinding
import app.callbacks3.AdapterItem
import app.callbacks3.ViewHolderFactoryBuilder

import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.Category

public data class FeedCategoryItem(
    val category: Category,
) : AdapterItem(R.id.adapter_id_feed_category_item)

public fun ViewHolderFactoryBuilder.registerFeedCategoryViewHolder(
    onItemClick: (Category) -> Unit,
) {
    register(R.id.adapter_id_feed_category_item) { parent, inflater ->
        FeedCategoryViewHolder(
            binding = ItemPhotoBinding.inflate(inflater, parent, false),
            onItemClick = onItemClick,
        )
    }
}
