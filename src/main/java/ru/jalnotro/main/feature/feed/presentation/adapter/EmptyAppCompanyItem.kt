/*
 * Adapter row for an empty app-company state, tagged with its layout id. itemId alone decides
 * identity, equality and hash, so two such rows with the same itemId count as unchanged.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R

internal class EmptyAppCompanyItem(
    val itemId: String,
) : AdapterItem(R.id.adapter_id_app_company_empty) {

    override fun areItemsTheSame(newItem: AdapterItem): Boolean {
        return newItem is EmptyAppCompanyItem && this.itemId == newItem.itemId
    }

    override fun toString(): String =
        "EmptyAppCompanyItem(itemId=$itemId)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyAppCompanyItem) return false

        if (itemId != other.itemId) return false

        return true
    }

    override fun hashCode(): Int {
        return itemId.hashCode()
    }
}
