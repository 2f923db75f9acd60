/*
 * Click listener that hands its bound sorting item to the view holder's onSortingClick callback.
 */
package ru.jalnotro.main.feature.catalog.presentation.adapter

import android.view.View

class SortingItemClickListener(
    private val holder: SortingItemViewHolder,
    private val item: SortingItem
) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.onSortingClick.invoke(item)
    }
}
