/*
 * Describes one apps-filter row: its AppsFilter, whether several filters may be selected, and an
 * optional right-icon resource. It hands filter.name and the apps-filter view id to CatalogItem.
 * FilterComposeItemHolder casts items to this type before drawing them. equals and hashCode cover
 * the same five fields, which keeps the two consistent.
 */
package ru.jalnotro.main.common.presentation.compose.items

import androidx.compose.ui.Modifier
import composeitem.CatalogItem
import ru.jalnotro.R.id as ViewIds
import ru.jalnotro.core.presentation.entity.AppsFilter

class FilterComposeItem(
    filter: AppsFilter,
    val multiSelect: Boolean,
    val rightIconResId: Int? = null
) : CatalogItem(filter.name, ViewIds.adapter_id_apps_filter_item) {
    val filter: AppsFilter
    /**
     * Both fields are fixed at null, so they always match in equals and each adds 0 in hashCode.
     */
    val modifier: Modifier? = null
    val itemId: String? = null

    override fun toString(): String {
        return "FilterComposeItem(filter=" + filter + ", multiSelect=" + multiSelect + ", rightIconResId=" + rightIconResId + ", modifier=" + modifier + ", itemId=" + itemId + ")"
    }

    override fun hashCode(): Int {
        var result = filter.hashCode()
        result = result * 31 + multiSelect.hashCode()
        result = result * 31 + (rightIconResId?.hashCode() ?: 0)
        result = result * 31 + (modifier?.hashCode() ?: 0)
        result = result * 31 + (itemId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterComposeItem) return false
        if (filter != other.filter) return false
        if (multiSelect != other.multiSelect) return false
        if (rightIconResId != other.rightIconResId) return false
        if (modifier != other.modifier) return false
        if (itemId != other.itemId) return false
        return true
    }

    init {
        this.filter = filter
    }
}
