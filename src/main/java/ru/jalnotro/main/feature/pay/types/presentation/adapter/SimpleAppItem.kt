/*
 * Wraps an AppInfo as a list item; diffing treats two items as the same row when their app ids
 * match.
 */
package ru.jalnotro.main.feature.pay.types.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.app.AppInfo

data class SimpleAppItem(
    val app: AppInfo
) : AdapterItem(viewType = R.id.adapter_id_simple_app) {

    override fun areItemsTheSame(newItem: AdapterItem) = newItem is SimpleAppItem &&
            app.id == newItem.app.id
}
