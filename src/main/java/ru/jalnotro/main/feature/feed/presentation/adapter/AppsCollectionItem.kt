/*
 * Feed row model holding a list of app details with null slots allowed, an id and an optional
 * filter. Diffing treats two items as the same row when their itemId matches, while equals and
 * hashCode compare all three fields so a new app list or filter reads as changed content.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import app.callbacks3.AdapterItem
import app.model4.ApplicationDetails
import ru.jalnotro.R

class AppsCollectionItem(
    val apps: List<ApplicationDetails?>,
    val itemId: String,
    val filter: String?,
) : AdapterItem(R.id.adapter_id_apps_collection) {

    override fun areItemsTheSame(newItem: AdapterItem) = newItem is AppsCollectionItem && newItem.itemId == itemId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppsCollectionItem) return false

        if (itemId != other.itemId) return false
        // List equality is element by element in order, so a null slot moving position also counts
        // as a change.
        if (apps != other.apps) return false
        if (filter != other.filter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + apps.hashCode()
        result = 31 * result + (filter?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AppsCollectionItem(itemId=$itemId, apps=$apps, filter=$filter)"
    }
}
