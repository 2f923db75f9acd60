/*
 * Creates category item holders: it inflates adapter_item_category, looks up ivCategory and then
 * tvName inside it, and wraps them in an ImageTitleBinding that CategoryViewHolder receives with
 * the click callback.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ImageTitleBinding
import app.callbacks3.DelegateViewHolder
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.Category
import androidx.viewbinding.ViewBindings

class CategoryViewHolderFactory(private val onCategoryClick: (Category) -> Unit) : Function2<ViewGroup, LayoutInflater, DelegateViewHolder> {
    override fun invoke(parent: ViewGroup, layoutInflater: LayoutInflater): DelegateViewHolder {
        val view = layoutInflater.inflate(R.layout.adapter_item_category, parent, false)
        // missingId follows the lookup in progress, so the exception names whichever of the two
        // views was not found first.
        var missingId = R.id.ivCategory
        val ivCategory = ViewBindings.findChildViewById(view, R.id.ivCategory) as AppCompatImageView?
        if (ivCategory != null) {
            missingId = R.id.tvName
            val tvName = ViewBindings.findChildViewById(view, R.id.tvName) as AppCompatTextView?
            if (tvName != null) {
                val binding = ImageTitleBinding(view as ConstraintLayout, ivCategory, tvName)
                return CategoryViewHolder(binding, onCategoryClick)
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }
}
