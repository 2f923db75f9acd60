/*
 * Binds one sorting option by setting its label text, selected state and check mark, then attaches
 * a click listener that reports the item.
 */
package ru.jalnotro.main.feature.catalog.presentation.adapter

import app.binding.AppTextPairBinding
import ru.jalnotro.R
import ru.jalnotro.views.adapters.BindingViewHolder

class SortingItemViewHolder(
    binding: AppTextPairBinding,
    val onSortingClick: (SortingItem) -> Unit
) : BindingViewHolder<AppTextPairBinding, SortingItem>(binding) {
    override fun bindItem(item: SortingItem) {
        binding.secondText.text = item.textId.resolve(context)
        val isSelected = item.isSelected
        val textView = binding.firstText
        textView.isSelected = isSelected
        // 0 removes the drawable, which clears the check mark left on a recycled view that was
        // selected before.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (textView.isSelected) R.drawable.ic_check_mark else 0, 0)
        // A new listener is attached on each bind, so clicks report the item currently bound.
        textView.setOnClickListener(SortingItemClickListener(this, item))
    }
}
