/*
 * Row click handler that flips CompatibleViewHolder's expanded flag and lets updateExpandedState
 * redraw and store it.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.view.View

class ToggleClickListener(
    private val holder: CompatibleViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        holder.expanded = !holder.expanded
        holder.updateExpandedState()
    }
}
