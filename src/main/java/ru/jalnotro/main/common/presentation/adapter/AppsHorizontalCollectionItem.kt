/*
 * A list item that wraps an apps collection page and its category index under the horizontal
 * collection adapter id.
 */
package ru.jalnotro.main.common.presentation.adapter

import app.collection.AppsCollectionPage
import app.callbacks3.AdapterItem
import ru.jalnotro.R

data class AppsHorizontalCollectionItem(
    val page: AppsCollectionPage,
    val categoryIndex: Int
) : AdapterItem(R.id.adapter_id_apps_horizontal_collection) {

    /**
     * Identity rests only on the page's itemId, so a changed categoryIndex still counts as the
     * same item.
     */
    override fun areItemsTheSame(newItem: AdapterItem): Boolean {
        return newItem is AppsHorizontalCollectionItem && newItem.page.itemId == page.itemId
    }
}
