/*
 * Exposes the JalnoTroShapes in effect through a static composition local.
 * MaterialTheme.bazarShapes and currentShapes() are two reads of the same value, and both fall
 * back to JalnoTroShapes() when there is no provider.
 */
package com.jalnotro.compose.core.theme.shapes

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

import shapes.JalnoTroShapes

val LocalShapes = staticCompositionLocalOf { JalnoTroShapes() }

val MaterialTheme.bazarShapes: JalnoTroShapes
    @Composable
    @ReadOnlyComposable
    get() = LocalShapes.current

@Composable
@ReadOnlyComposable
fun currentShapes(): JalnoTroShapes = LocalShapes.current
