/*
 * Holds the composable content for one text entry. It only draws the item with TextCompose and
 * takes no callbacks.
 */
package ru.jalnotro.main.common.presentation.compose.items

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.jalnotro.main.common.presentation.compose.screen.TextCompose

internal class TextComposeItemBindContent(
    private val item: TextComposeItem,
) {

    val content: @Composable LazyItemScope.() -> Unit = {
        TextCompose(item)
    }
}
