/*
 * Registers a factory that builds view holders for warning-content items and gives every holder it
 * creates the same click callback.
 */
package ru.jalnotro.main.feature.warning.presentation

import app.callbacks3.ViewHolderFactoryBuilder
import app.binding.WarningPairBinding
import ru.jalnotro.R
import ru.jalnotro.views.presentation.views.warning.WarningView

fun ViewHolderFactoryBuilder.registerWarningContentItemViewHolder(
    onButtonClick: () -> Unit,
) {
    // This id matches the one WarningContentItem reports, which links those items to this factory.
    register(R.id.adapter_id_warning_content) { parent, inflater ->
        val view = (inflater.inflate(R.layout.adapter_item_warning_content, parent, false)
            ?: throw NullPointerException("rootView")) as WarningView
        val binding = WarningPairBinding(view, view)
        WarningContentItemViewHolder(binding, onButtonClick)
    }
}
