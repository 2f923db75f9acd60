/*
 * View holder for the image-and-title layout, built with a callback that takes a Category; its
 * bind reacts only to items that are FeedEmptyItem.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import app.binding.ImageTitleBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import ru.jalnotro.core.domain.entity.Category

internal class CategoryViewHolder(
    val binding: ImageTitleBinding,
    private val onCategoryClick: (Category) -> Unit,
) : DelegateViewHolder(binding.root) {

    override fun bind(item: AdapterItem, list: List<Any>?) {
        if (item is FeedEmptyItem) {
            binding.titleText
        }
    }
}
