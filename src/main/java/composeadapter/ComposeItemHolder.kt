package composeadapter

import androidx.compose.foundation.lazy.LazyListScope
import composeitem.CatalogItem

/**
 * Adds the lazy-list entries of one item type.
 */
abstract class ComposeItemHolder {
    abstract fun bind(item: CatalogItem, scope: LazyListScope)
}
