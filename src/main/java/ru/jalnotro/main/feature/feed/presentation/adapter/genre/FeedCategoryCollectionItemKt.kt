/*
 * Registers a factory for the category collection row on a ViewHolderFactoryBuilder. Each holder
 * gets a freshly inflated ListScreenBinding, the shared savedState bundle and the three callbacks,
 * passed through unchanged.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter.genre

import android.os.Bundle

import app.binding.ListScreenBinding
import app.callbacks3.ViewHolderFactoryBuilder

import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.Category

public fun ViewHolderFactoryBuilder.registerFeedCategoryCollectionViewHolder(
    savedState: Bundle,
    onAllOpenClick: () -> Unit,
    onItemClick: (Category) -> Unit,
    onPercentageScrolled: (Int, String) -> Unit,
) {
    // FeedCategoryCollectionItem passes this same id to AdapterItem, so the builder routes its
    // rows to this factory.
    register(R.id.adapter_id_feed_category_collection_item) { parent, inflater ->
        FeedCategoryCollectionViewHolder(
            binding = ListScreenBinding.inflate(inflater, parent, false),
            savedState = savedState,
            onAllOpenClick = onAllOpenClick,
            onItemClick = onItemClick,
            onPercentageScrolled = onPercentageScrolled,
        )
    }
}
