/*
 * Registers the sorting view type by inflating one AppCompatTextView and building a holder with
 * the sorting click callback.
 */
package ru.jalnotro.main.feature.catalog.presentation.adapter

import androidx.appcompat.widget.AppCompatTextView
import app.binding.AppTextPairBinding
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

fun ViewHolderFactoryBuilder.registerSortingItemViewHolder(
    onSortingClick: (SortingItem) -> Unit
) {
    register(R.id.adapter_id_category_apps_sorting) { parent, inflater ->
        val view: AppCompatTextView = (inflater.inflate(R.layout.adapter_item_sorting, parent, false)
            ?: throw NullPointerException("rootView")) as AppCompatTextView
        // The single text view fills both text slots, so the label and the selected state are
        // applied to the same view.
        val binding = AppTextPairBinding(view, view)
        SortingItemViewHolder(binding, onSortingClick)
    }
}
