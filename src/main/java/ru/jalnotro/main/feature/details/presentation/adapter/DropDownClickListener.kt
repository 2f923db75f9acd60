/*
 * Toggles an InfoBlockViewHolder's expanded flag, saves it under "IS_EXPANDED" in its expandState
 * and redraws with animation. It then reports the new state and the item through expandClick.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.view.View

internal class DropDownClickListener(
    private val holder: InfoBlockViewHolder,
    private val item: DropDownCollectionItem
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.expanded = !holder.expanded
        holder.expandState.putBoolean("IS_EXPANDED", holder.expanded)
        holder.updateExpandState(animated = true)
        holder.expandClick(holder.expanded, item)
    }
}
