package com.jalnotro.compose.core.theme.colors

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import colors.AccentDark
import colors.AccentLight
import colors.AppBazarColors
import colors.BackgroundDark
import app.bazar.theme.BackgroundLight
import app.bazar.theme.ControlDark
import app.bazar.theme.ControlLight
import app.bazar.theme.IconDark
import app.bazar.theme.IconLight
import app.bazar.theme.TextDark
import colors.TextLight

/**
 * The schemes are inverted: the light scheme takes the Dark-named tokens, and the dark scheme
 * takes the Light-named ones.
 */
fun lightColors(): AppBazarColors = AppBazarColors(
    textPrimary = TextDark(),

    backgroundPrimary = BackgroundDark(),

    iconPrimary = IconDark(),

    controlPrimary = ControlDark(),

    accentPrimary = AccentDark(),
)

fun darkColors(): AppBazarColors = AppBazarColors(
    textPrimary = TextLight(),

    backgroundPrimary = BackgroundLight(),

    iconPrimary = IconLight(),

    controlPrimary = ControlLight(),

    accentPrimary = AccentLight(),
)

/**
 * Composables with no provider above them get the dark scheme. Providing a new value recomposes
 * the whole subtree below it.
 */
val LocalColor = staticCompositionLocalOf { darkColors() }

/**
 * Reads the nearest provided scheme. It is read-only, so it can be used inside other read-only
 * composables.
 */
val MaterialTheme.colors: AppBazarColors
    @Composable
    @ReadOnlyComposable
    get() = LocalColor.current
