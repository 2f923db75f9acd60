/*
 * Forwards a filter click to the holder's onFilterClick, passing filter.item rather than the
 * FilterItem wrapper.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.view.View
import app.callbacks3.DelegateViewHolder
import ru.jalnotro.main.feature.search.presentation.adapter.FilterItem
import ru.jalnotro.main.feature.search.presentation.adapter.FilterViewHolder

class SearchFilterClickListener(
    val holder: DelegateViewHolder,
    val filter: FilterItem,
) : View.OnClickListener {

    /**
     * The holder must be a FilterViewHolder. Any other holder throws ClassCastException when
     * clicked.
     */
    override fun onClick(view: View) {
        (holder as FilterViewHolder).onFilterClick(filter.item)
    }
}
