/*
 * Article summary list item; treated as the same item only as another summary with equal itemId.
 */
package app.ui.articles

import app.callbacks3.AdapterItem
import ru.jalnotro.R

data class ArticleSummaryItem(val itemId: String, val text: String) :
    AdapterItem(R.id.adapter_id_article_summary) {
    override fun areItemsTheSame(newItem: AdapterItem): Boolean {
        return newItem is ArticleSummaryItem && itemId == newItem.itemId
    }
}
