/*
 * Inflates the shimmers item layout without attaching it, casts its root to RecyclerView, and
 * passes that root as both arguments of the binding for a ShimmersViewHolder.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AdapterItemShimmersBinding
import ru.jalnotro.R

object ShimmersItemViewHolderFactory : (ViewGroup, LayoutInflater) -> ShimmersViewHolder {
    override fun invoke(parent: ViewGroup, inflater: LayoutInflater): ShimmersViewHolder {
        val view = inflater.inflate(
            R.layout.adapter_item_shimmers,
            parent,
            false
        ) ?: throw NullPointerException("rootView")
        // This cast throws a ClassCastException if the layout root is not a RecyclerView.
        val root = view as RecyclerView
        return ShimmersViewHolder(
            binding = AdapterItemShimmersBinding(root, root)
        )
    }
}
