/*
 * Feed row model for the featured apps collection. Its itemId is the constant "recommended", so
 * areItemsTheSame holds for any two instances and the row is matched by type alone; equals and
 * hashCode also compare the app list so a new list reads as changed content.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import app.callbacks3.AdapterItem
import app.catalog.order.FeedItem
import ru.jalnotro.R

class FeedPageFeaturedAppsCollectionItem(apps: ArrayList<FeedItem.App>) : AdapterItem(R.id.adapter_id_page_featured_apps_collection) {
    val itemId: String = "recommended"
    val apps: List<FeedItem.App> = apps

    override fun areItemsTheSame(newItem: AdapterItem) = newItem is FeedPageFeaturedAppsCollectionItem && newItem.itemId == itemId

    /**
     * The key is the base key with ":recommended" appended.
     */
    override fun getKey(): String = super.getKey() + ":" + itemId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedPageFeaturedAppsCollectionItem) return false

        if (itemId != other.itemId) return false
        if (apps != other.apps) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + apps.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeedPageFeaturedAppsCollectionItem(itemId=$itemId, apps=$apps)"
    }
}
