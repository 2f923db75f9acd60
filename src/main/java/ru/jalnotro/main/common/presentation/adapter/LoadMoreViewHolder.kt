/*
 * Binds a primary button item as a load-more button. Its title comes from the item's header type,
 * and a progress indicator replaces it while loading.
 */
package ru.jalnotro.main.common.presentation.adapter

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.binding.ButtonLoaderBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder

class LoadMoreViewHolder(
    private val binding: ButtonLoaderBinding,
    val onItemClick: () -> Unit
) : DelegateViewHolder(binding.root) {
    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        val loadMoreItem = (item as? PrimaryButtonItem) ?: return
        binding.button.text = loadMoreItem.headerType.titleValue.resolve(context)
        // isInvisible keeps the button's space while loading, so the row height stays the same
        // when the progress shows.
        binding.button.isInvisible = loadMoreItem.isLoading
        binding.button.setOnClickListener { onItemClick() }
        binding.progress.isVisible = loadMoreItem.isLoading
    }
}
