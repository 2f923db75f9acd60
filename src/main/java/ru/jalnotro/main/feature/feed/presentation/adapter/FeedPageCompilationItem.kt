/*
 * Feed row model for a titled compilation of catalog pages. Diffing treats rows with equal titles
 * as the same row, and equals and hashCode also compare the page list so changed pages read as
 * changed content.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import app.callbacks3.AdapterItem
import composeitem.CatalogItem
import ru.jalnotro.R

class FeedPageCompilationItem(val title: String, pages: ArrayList<CatalogItem>) : AdapterItem(R.id.adapter_id_feed_compilation) {
    /**
     * The ArrayList argument is kept behind a read-only List type.
     */
    val pages: List<CatalogItem> = pages

    override fun areItemsTheSame(newItem: AdapterItem) = newItem is FeedPageCompilationItem && newItem.title == title

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedPageCompilationItem) return false

        if (title != other.title) return false
        if (pages != other.pages) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + pages.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeedPageCompilationItem(title=$title, pages=$pages)"
    }
}
