/*
 * Article text list item; the same item means another text item having an equal itemId.
 */
package app.ui.articles

import app.callbacks3.AdapterItem
import ru.jalnotro.R

data class ArticleTextItem(val itemId: String, val text: String) :
    AdapterItem(R.id.adapter_id_article_text) {
    override fun areItemsTheSame(newItem: AdapterItem): Boolean {
        return newItem is ArticleTextItem && itemId == newItem.itemId
    }
}
