/*
 * Inflates adapter_item_info_collection, whose root must itself be a RecyclerView, and returns a
 * DetailsInfoListHolder carrying the given click callback.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PairedListsBinding
import app.ratings.InfoAction
import ru.jalnotro.R

internal class InfoCollectionViewHolderFactory(
    private val onScreenshotClick: (InfoAction) -> Unit,
) : (ViewGroup, LayoutInflater) -> DetailsInfoListHolder {
    override fun invoke(parent: ViewGroup, inflater: LayoutInflater): DetailsInfoListHolder {
        // The Elvis throw fires only if inflate returns null. No child lookups are made, because
        // the layout root is the list.
        val view = inflater.inflate(
            R.layout.adapter_item_info_collection,
            parent,
            false
        ) ?: throw NullPointerException("rootView")
        // The same RecyclerView fills both PairedListsBinding arguments, and a root of any other
        // type fails this cast.
        val recyclerView = view as RecyclerView
        return DetailsInfoListHolder(
            PairedListsBinding(recyclerView, recyclerView),
            onInfoClick = onScreenshotClick,
        )
    }

}
