package ru.jalnotro.main.feature.feed.presentation

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import compilation.CompilationItem

/**
 * Builds the modifier of a compilation item: start padding for the first item, end padding for the last one.
 */
internal fun compilationItemModifier(sorted: List<CompilationItem>): (String) -> Modifier = { id ->
    Modifier.padding(
        start = if (id == sorted.firstOrNull()?.id) 8.dp else 0.dp,
        end = if (id == sorted.lastOrNull()?.id) 16.dp else 0.dp
    )
}
