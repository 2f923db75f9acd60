/*
 * Article header list item; items match only when both are headers sharing itemId.
 */
package app.ui.articles

import app.callbacks3.AdapterItem
import ru.jalnotro.R

data class ArticleHeaderItem(val itemId: String, val title: String) :
    AdapterItem(R.id.adapter_id_article_header) {
    override fun areItemsTheSame(newItem: AdapterItem): Boolean {
        return newItem is ArticleHeaderItem && itemId == newItem.itemId
    }
}
