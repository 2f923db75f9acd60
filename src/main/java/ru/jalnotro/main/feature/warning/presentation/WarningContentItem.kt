/*
 * Adapter item that carries one WarningContent under the warning-content view type id. Two items
 * have the same contents when they are equal as data classes.
 */
package ru.jalnotro.main.feature.warning.presentation

import app.callbacks3.AdapterItem
import ru.jalnotro.R
import ru.jalnotro.views.presentation.entity.WarningContent

data class WarningContentItem(
    val warningContent: WarningContent,
) : AdapterItem(R.id.adapter_id_warning_content) {
    override fun areContentsTheSame(newItem: AdapterItem): Boolean = this == newItem
}
