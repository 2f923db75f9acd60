/*
 * Binds a SearchItem to a row: its searchText fills the label, and tapping the row passes that
 * same text to onSearchClick.
 */
package ru.jalnotro.main.feature.search.presentation.adapter

import app.binding.AdapterItemSearchBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder

class SearchHintViewHolder(
    private val binding: AdapterItemSearchBinding,
    private val onSearchClick: (String) -> Unit,
) : DelegateViewHolder(
    binding.root,
) {
    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        // Items of any other type are ignored, leaving the row's earlier text and click listener
        // in place.
        val searchHint = item as? SearchItem ?: return

        with(binding) {
            label.text = searchHint.searchText

            root.setOnClickListener {
                onSearchClick(searchHint.searchText)
            }
        }
    }

    companion object {
        const val viewType = 0
    }
}
