/*
 * Adapter item for one sorting option, holding its label, the filter order it applies and whether
 * it is chosen. Equality and hashing use all three fields.
 */
package ru.jalnotro.main.feature.catalog.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.CatalogFilterOrder
import ru.jalnotro.core.presentation.entity.StringValue

class SortingItem(
    val textId: StringValue,
    val order: CatalogFilterOrder,
    val isSelected: Boolean
) : AdapterItem(R.id.adapter_id_category_apps_sorting) {
    override fun toString(): String {
        return "SortingItem(textId=$textId, order=$order, isSelected=$isSelected)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SortingItem) {
            return false
        }
        if (textId != other.textId) {
            return false
        }
        if (order != other.order) {
            return false
        }
        // Because isSelected is part of equality, toggling the selection makes the item unequal to
        // the old one.
        return isSelected == other.isSelected
    }

    override fun hashCode(): Int {
        val textIdHash = textId.hashCode() * 31
        val orderHash = order.hashCode()
        // 1231 and 1237 are the hash codes Boolean.hashCode gives for true and false. Equal items
        // always get equal hashes because equals compares the same three fields.
        return ((orderHash + textIdHash) * 31) + (if (isSelected) 1231 else 1237)
    }
}
