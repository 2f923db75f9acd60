/*
 * Creates filter view holders. Every holder from one factory shares the callback given at
 * construction, and that callback receives a tag that may be null.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SearchFilterBinding
import app.catalog.order.CatalogOrderTag

class FeedFilterViewHolderFactory(
    private val onFeedClick: (CatalogOrderTag?) -> Unit
) {
    operator fun invoke(parent: ViewGroup, inflater: LayoutInflater): FeedFilterViewHolder {
        val viewBinding = SearchFilterBinding.inflate(inflater, parent)
        return FeedFilterViewHolder(viewBinding, onFeedClick)
    }

}
