package composeadapter

import androidx.compose.foundation.lazy.LazyListScope
import composeitem.CatalogItem

/**
 * Hands each item to the holder registered for its type; an item of an unregistered type adds
 * nothing.
 */
class ComposeAdapterBinding(private val holders: Map<Int, ComposeItemHolder>) {
    fun bind(item: CatalogItem, scope: LazyListScope) {
        holders[item.type]?.bind(item, scope)
    }
}
