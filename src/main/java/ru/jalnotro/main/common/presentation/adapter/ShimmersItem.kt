/*
 * A list item that holds a row of child items under one optional shimmerId.
 */
package ru.jalnotro.main.common.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R

data class ShimmersItem(
    val content: List<AdapterItem>,
    val shimmerId: String?
) : AdapterItem(R.id.adapter_id_shimmers) {
    /**
     * Items are compared by shimmerId only, so a change in content does not make a new item.
     */
    override fun areItemsTheSame(newItem: AdapterItem): Boolean {
        return newItem is ShimmersItem
                && shimmerId == newItem.shimmerId
    }
}
