/*
 * A single story-collection cell inside the collections strip, keyed by itemId.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R
import app.model4.StoriesEntity

data class StoriesAppItem(val itemId: String, val page: StoriesEntity) :
    AdapterItem(R.id.adapter_id_stories_collected_app) {

    /**
     * Identity depends only on itemId, so a changed page under the same id counts as the same
     * cell.
     */
    override fun areItemsTheSame(newItem: AdapterItem): Boolean = newItem is StoriesAppItem && newItem.itemId == itemId
}
