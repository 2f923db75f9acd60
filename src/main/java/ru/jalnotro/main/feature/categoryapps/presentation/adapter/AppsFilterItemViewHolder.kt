/*
 * Draws an apps filter row as one text view. On each bind it resets the title, selected state,
 * trailing icon and click handler, so a recycled view keeps nothing from its previous item.
 */
package ru.jalnotro.main.feature.categoryapps.presentation.adapter

import databinding.AdapterItemAppsFilterBinding
import app.callbacks3.AdapterItem
import androidx.appcompat.content.res.AppCompatResources
import ru.jalnotro.views.adapters.BindingViewHolder

class AppsFilterItemViewHolder(
    binding: AdapterItemAppsFilterBinding,
    val onFilterClick: (filterItem: AppsFilterItem) -> Unit
) : BindingViewHolder<AdapterItemAppsFilterBinding, AppsFilterItem>(binding) {

    override fun bindItem(item: AppsFilterItem) {
        item as AppsFilterItem

        binding.secondText.apply {
            text = item.filter.title.resolve(context)
            isSelected = item.filter.isSelected
            // A fresh listener per bind captures this item, so a click reports the row currently
            // shown.
            setOnClickListener(FilterClickListener(this@AppsFilterItemViewHolder, item))

            val rightIcon = item.rightIconResId?.let { resId ->
                AppCompatResources.getDrawable(context, resId)
            }
            // Passing null when no icon id is set clears an icon left over from a recycled row.
            setCompoundDrawablesWithIntrinsicBounds(null, null, rightIcon, null)
        }
    }
}
