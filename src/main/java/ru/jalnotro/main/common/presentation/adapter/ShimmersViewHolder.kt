/*
 * Holds a nested list that shows a row of shimmer placeholders. Init builds an inner adapter that
 * knows only the shimmer holder, and bind submits the row's child items to it.
 */
package ru.jalnotro.main.common.presentation.adapter

import app.binding.AdapterItemShimmersBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateListAdapter
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder

class ShimmersViewHolder(
    binding: AdapterItemShimmersBinding
) : DelegateViewHolder(binding.root) {

    val adapter: DelegateListAdapter

    init {
        val builder = ViewHolderFactoryBuilder().apply {
            // Only the shimmer holder is registered here, so every child item is expected to be a
            // ShimmerItem.
            registerShimmerViewHolder()
        }
        adapter = DelegateListAdapter(builder.build())
        binding.secondList.apply {
            // Item animations are turned off for the placeholder list.
            itemAnimator = null
            adapter = this@ShimmersViewHolder.adapter
        }
    }

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        if (item !is ShimmersItem) {
            return
        }
        adapter.submitList(item.content)
    }
}
