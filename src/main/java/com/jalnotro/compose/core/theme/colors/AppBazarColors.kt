/*
 * Builds the two JalnoTroColors palettes and exposes the palette in effect through a static
 * composition local. A provider higher in the tree sets LocalColor. The MaterialTheme.colors
 * extension and currentColors() both read that local, so with no provider above they return the
 * darkColors() default.
 */
package com.jalnotro.compose.core.theme.colors

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import app.bazar.theme.AccentDark
import app.bazar.theme.AccentLight
import app.bazar.theme.JalnoTroColors
import app.bazar.theme.BackgroundDark
import app.bazar.theme.BackgroundLight
import app.bazar.theme.ControlDark
import app.bazar.theme.ControlLight
import app.bazar.theme.IconDark
import app.bazar.theme.IconLight
import app.bazar.theme.TextDark
import app.bazar.theme.TextLight

fun lightColors(): JalnoTroColors = JalnoTroColors(
    text = TextDark(),

    background = BackgroundDark(),

    icons = IconDark(),

    controls = ControlDark(),

    accent = AccentDark(),
)

fun darkColors(): JalnoTroColors = JalnoTroColors(
    text = TextLight(),

    background = BackgroundLight(),

    icons = IconLight(),

    controls = ControlLight(),

    accent = AccentLight(),
)

/**
 * Reads of a static local aren't tracked, so changing the provided palette recomposes everything
 * under the provider. The lambda runs only when no value is provided.
 */
val LocalColor = staticCompositionLocalOf { darkColors() }

val MaterialTheme.colors: JalnoTroColors
    @Composable
    @ReadOnlyComposable
    get() = LocalColor.current

/**
 * The palette that the nearest JalnoTroTheme provides.
 */
@Composable
@ReadOnlyComposable
fun currentColors(): JalnoTroColors = LocalColor.current
