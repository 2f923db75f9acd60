/*
 * Forwards a click to the view holder's callback, passing the item captured at bind time.
 */
package ru.jalnotro.main.feature.categoryapps.presentation.adapter

import android.view.View

class FilterClickListener(
    private val viewHolder: AppsFilterItemViewHolder,
    private val item: AppsFilterItem
) : View.OnClickListener {

    override fun onClick(v: View) {
        viewHolder.onFilterClick(item)
    }
}
