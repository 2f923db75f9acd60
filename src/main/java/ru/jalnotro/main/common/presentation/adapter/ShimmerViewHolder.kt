/*
 * Shows one shimmer placeholder. Each bind inflates the item's layout into the first shimmer
 * container. It then applies the item's padding as top and bottom margins.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.binding.TwoShimmerBinding
import app.collection.resolveStartPixels
import app.collection.resolveEndPixels
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder

class ShimmerViewHolder(
    val binding: TwoShimmerBinding
) : DelegateViewHolder(binding.root) {

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        if (item !is ShimmerItem) {
            return
        }

        val shimmer = binding.firstShimmer
        // Clearing the container first keeps a recycled holder from stacking layouts left by
        // earlier binds.
        shimmer.removeAllViews()
        val inflater = LayoutInflater.from(context)
        // attachToRoot is false, so the view is added exactly once, by the addView call below.
        val view = inflater.inflate(item.content.layoutRes, shimmer, false)
        shimmer.addView(view)

        // The cast expects RecyclerView.LayoutParams. The padding's start maps to the top margin
        // and its end to the bottom margin. When a resolved value is null, the current margin is
        // kept.
        val layoutParams = shimmer.layoutParams as RecyclerView.LayoutParams
        val topMargin =
            item.padding.resolveStartPixels(context) ?: layoutParams.topMargin
        val bottomMargin =
            item.padding.resolveEndPixels(context) ?: layoutParams.bottomMargin
        layoutParams.setMargins(
            layoutParams.leftMargin,
            topMargin,
            layoutParams.rightMargin,
            bottomMargin
        )
        // Assigning the params back makes the view use the new margins.
        shimmer.layoutParams = layoutParams
    }
}
