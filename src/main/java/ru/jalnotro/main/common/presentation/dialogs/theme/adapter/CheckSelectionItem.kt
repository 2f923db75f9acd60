/*
 * Wraps one theme choice and its checked flag as a row of the check-selection view type.
 */
package ru.jalnotro.main.common.presentation.dialogs.theme.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R
import app.collection.ThemeItem
import app.collection.ThemeItemBase

class CheckSelectionItem(
    selection: ThemeItem,
    val isChecked: Boolean
) : AdapterItem(
    viewType = R.id.adapter_id_check_selection
) {
    val selection: ThemeItemBase = selection

    override fun areItemsTheSame(newItem: AdapterItem): Boolean {
        // Only the selection is compared, so a row whose check flag changes still counts as the
        // same item.
        return newItem is CheckSelectionItem &&
            newItem.selection == this.selection
    }
}
