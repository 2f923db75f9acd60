/*
 * Creates a shimmer placeholder holder by inflating the shimmer item layout into the parent
 * without attaching it. The inflated root is then passed as both arguments of the binding.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.TwoShimmerBinding
import ru.jalnotro.R
import ru.jalnotro.views.presentation.drawable.shimmer.JalnoTroShimmerFrameLayout

object ShimmerItemViewHolderFactory : (ViewGroup, LayoutInflater) -> ShimmerViewHolder {
    override fun invoke(parent: ViewGroup, inflater: LayoutInflater): ShimmerViewHolder {
        // Passing false for attachToRoot leaves it to the RecyclerView to add the view.
        val view = inflater.inflate(
            R.layout.adapter_item_shimmer,
            parent,
            false
        ) ?: throw NullPointerException("rootView")
        // The layout root must be an JalnoTroShimmerFrameLayout, or this cast throws.
        val root = view as JalnoTroShimmerFrameLayout
        return ShimmerViewHolder(
            binding = TwoShimmerBinding(root, root)
        )
    }
}
