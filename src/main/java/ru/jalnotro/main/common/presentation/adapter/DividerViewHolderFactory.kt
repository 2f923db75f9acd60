/*
 * Inflates the divider layout without attaching it and wraps its FrameLayout root in a
 * SpaceItemViewHolder. That root serves as both the binding's root and its single view.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.binding.AdapterItemDividerBinding
import ru.jalnotro.R

internal object DividerViewHolderFactory :
    Function2<ViewGroup, LayoutInflater, SpaceItemViewHolder> {
    override fun invoke(parent: ViewGroup, inflater: LayoutInflater): SpaceItemViewHolder {
        val view = inflater.inflate(R.layout.adapter_item_divider, parent, false)
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The layout's root must be a FrameLayout, since any other root fails this cast.
        val layout = view as FrameLayout
        val binding = AdapterItemDividerBinding(layout, layout)
        return SpaceItemViewHolder(binding)
    }
}
