/*
 * Shows a warning-content item in a WarningView and sends the view's refresh click to the callback
 * supplied by the factory.
 */
package ru.jalnotro.main.feature.warning.presentation

import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.binding.WarningPairBinding

class WarningContentItemViewHolder(
    private val binding: WarningPairBinding,
    private val onButtonClick: () -> Unit,
) : DelegateViewHolder(binding.firstWarning) {

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        // Items of any other type leave the view unchanged.
        if (item !is WarningContentItem) return
        binding.firstWarning.content = item.warningContent
        binding.firstWarning.setOnRefreshClickListener { onButtonClick() }
    }
}
