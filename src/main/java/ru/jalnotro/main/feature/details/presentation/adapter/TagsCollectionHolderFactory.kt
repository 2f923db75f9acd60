/*
 * Creates TagsCollectionViewHolder instances as a function object that takes a parent and an
 * inflater. Every holder it makes shares the same savedInstanceState bundle and tag click
 * callback.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TwoListBinding
import app.model4.TagInfo
import ru.jalnotro.R

internal class TagsCollectionHolderFactory(
    private val savedInstanceState: Bundle,
    private val onItemClick: (TagInfo) -> Unit,
) : (ViewGroup, LayoutInflater) -> TagsCollectionViewHolder {

    override fun invoke(
        parent: ViewGroup,
        inflater: LayoutInflater
    ): TagsCollectionViewHolder {
        val view = inflater.inflate(
            R.layout.adapter_item_tags_collection,
            parent,
            false,
        ) ?: throw NullPointerException("rootView")
        // The layout's root must itself be a RecyclerView; it fills both slots of TwoListBinding,
        // root and list, and any other root type throws ClassCastException.
        val recyclerView = view as RecyclerView
        return TagsCollectionViewHolder(
            binding = TwoListBinding(recyclerView, recyclerView),
            savedInstanceState = savedInstanceState,
            onItemClick = onItemClick,
        )
    }
}
