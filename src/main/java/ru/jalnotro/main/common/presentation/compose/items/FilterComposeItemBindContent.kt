/*
 * Holds the composable content for one filter entry. It calls FilterCompose with the item and the
 * click handler read from its holder.
 */
package ru.jalnotro.main.common.presentation.compose.items

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.jalnotro.main.common.presentation.compose.screen.FilterCompose

internal class FilterComposeItemBindContent(
    private val item: FilterComposeItem,
    private val holder: FilterComposeItemHolder,
) {

    val content: @Composable LazyItemScope.() -> Unit = {
        FilterCompose(item, holder.onFilterClick)
    }
}
