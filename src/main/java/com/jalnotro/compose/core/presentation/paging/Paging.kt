/*
 * Turns the paging load state into lazy list entries, handling prepend, refresh and append in that
 * order so status rows sit above, in place of and below the items. A loading state shows the
 * optional placeholder through the adapter, and an error shows a warning row whose retry calls
 * onRefreshClick. Loaded items are emitted only when refresh is neither loading nor failed.
 */
package com.jalnotro.compose.core.presentation.paging

import composeadapter.ComposeAdapterBinding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.jalnotro.compose.uikit.warning.WarningScreen
import composeitem.CatalogItem
import ru.jalnotro.core.utils.extensions.intOrZero
import ru.jalnotro.views.presentation.entity.LoadingError

fun LazyListScope.drawPaging(
    adapter: ComposeAdapterBinding,
    paging: LazyPagingItems<CatalogItem>,
    placeholder: CatalogItem?,
    onRefreshClick: () -> Unit
) {
    paging.loadState.apply {
        when (val state = source.prepend) {
            is LoadState.Loading -> {
                placeholder?.let { adapter.bind(it, this@drawPaging) }
            }

            is LoadState.Error -> {
                // Keyed by the error message; when the message is null the key is null and the
                // list uses its default key.
                item(key = state.error.message, contentType = null) {
                    WarningScreen(
                        content = LoadingError,
                        onRefreshClicked = onRefreshClick
                    )
                }
            }

            else -> {}
        }
        when (val state = source.refresh) {
            is LoadState.Loading -> {
                placeholder?.let { adapter.bind(it, this@drawPaging) }
            }

            is LoadState.Error -> {
                item (key = state.error.message, contentType = null) {
                    WarningScreen(
                        content = LoadingError,
                        onRefreshClicked = onRefreshClick
                    )
                }
            }

            else -> {
                // Null snapshot entries are skipped, so unloaded positions add no row.
                for (i in 0 until paging.itemSnapshotList.size.intOrZero()) {
                    // Accessing the item lets paging load further pages
                    paging[i]
                    paging.itemSnapshotList[i]?.let { adapter.bind(it, this@drawPaging) }
                }
            }
        }
        when (val state = source.append) {
            is LoadState.Loading -> {
                placeholder?.let { adapter.bind(it, this@drawPaging) }
            }

            is LoadState.Error -> {
                // The prefix stops this key from matching the refresh error's key when both fail
                // with the same message, since a lazy list rejects duplicate keys.
                item (key = state.error.message?.let { "append:$it" }, contentType = null) {
                    WarningScreen(
                        content = LoadingError,
                        onRefreshClicked = onRefreshClick
                    )
                }
            }

            else -> {}
        }
    }
}
