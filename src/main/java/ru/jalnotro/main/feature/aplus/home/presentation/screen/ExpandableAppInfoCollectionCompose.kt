/*
 * Adds a collapsible section to a lazy list: one header row, then the app info rows only while the
 * section is expanded. The header shows the text item with an arrow button that flips the Boolean
 * held in the state returned by `expanded()`. The same state is read again below the header to
 * decide whether any rows are added, so the button and the row list stay in step.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.screen

import composeadapter.ComposeAdapterBinding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnotro.compose.core.theme.colors.currentColors
import ru.jalnotro.main.common.presentation.compose.items.AppInfoComposeItem
import ru.jalnotro.main.common.presentation.compose.items.TextComposeItem
import ru.jalnotro.main.common.presentation.compose.screen.TextCompose

@OptIn(ExperimentalMaterial3Api::class)
fun LazyListScope.expandableAppInfoCollectionCompose(
    textItem: TextComposeItem,
    content: () -> List<AppInfoComposeItem>,
    adapter: ComposeAdapterBinding,
    expanded: () -> MutableState<Boolean>,
) {
    // Keying the header by the text item's id keeps its identity stable as rows appear and
    // disappear beneath it.
    item(
        key = textItem.id,
    ) {
        TextCompose(textItem) {
            // Lets the toggle keep its 32dp size instead of the minimum touch target.
            CompositionLocalProvider(
                LocalMinimumInteractiveComponentEnforcement provides false,
            ) {
                // The click reads and writes through `expanded()` itself, so it flips whatever
                // state that lambda returns at click time.
                IconButton(
                    onClick = {
                        expanded().value = !expanded().value
                    },
                    modifier = Modifier.size(32.dp),
                ) {
                    Icon(
                        imageVector = if (expanded().value) {
                            Icons.Filled.KeyboardArrowUp
                        } else {
                            Icons.Filled.KeyboardArrowDown
                        },
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        tint = currentColors().icons.primary,
                    )
                }
            }
        }
    }

    // When collapsed, `content()` is never called and only the header is added.
    if (expanded().value) {
        // Each item is handed to the adapter along with this scope to add its own rows, so an
        // empty list leaves just the header.
        content().forEach { item ->
            adapter.bind(item, this)
        }
    }
}
