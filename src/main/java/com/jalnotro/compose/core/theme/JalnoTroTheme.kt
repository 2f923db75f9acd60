/*
 * Builds the app theme by choosing a dark or light custom palette and exposing it, with text
 * styles, shapes, shadows, ripples and dimensions, through composition locals. It then wraps the
 * content in a Material theme whose background matches that palette. Content can therefore read
 * both the custom locals and MaterialTheme values.
 */
package com.jalnotro.compose.core.theme

import android.content.res.Configuration
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import app.bazar.theme.JalnoTroColors
import com.jalnotro.compose.core.theme.colors.LocalColor
import com.jalnotro.compose.core.theme.colors.darkColors
import com.jalnotro.compose.core.theme.colors.lightColors
import com.jalnotro.compose.core.theme.dimens.LocalDimens
import com.jalnotro.compose.core.theme.ripple.LocalRipples
import com.jalnotro.compose.core.theme.shadows.LocalShadows
import com.jalnotro.compose.core.theme.shapes.LocalShapes
import com.jalnotro.compose.core.theme.typographes.LocalTextStyle
import dimens.AppDimens
import ripple.AppRipples
import shadows.AppShadows
import shapes.JalnoTroShapes
import typography.JalnoTroTextStyles

/**
 * By default, dark mode follows the night-mode bits of the current configuration's uiMode.
 */
@Suppress("FunctionName")
@Composable
fun JalnoTroTheme(
    darkTheme: Boolean = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES,
    content: @Composable () -> Unit
) {

    val color: JalnoTroColors = if (darkTheme) darkColors() else lightColors()
    // Copies the enclosing Material color scheme and replaces only background with the chosen
    // palette's primary background, leaving the other Material colors unchanged.
    val colorsScheme: ColorScheme =
        if (darkTheme) MaterialTheme.colorScheme.copy(background = darkColors().background.primary) else MaterialTheme.colorScheme.copy(background = lightColors().background.primary)

    CompositionLocalProvider(
        LocalColor provides color,
        LocalTextStyle provides JalnoTroTextStyles(),
        LocalShapes provides JalnoTroShapes(),
        LocalShadows provides AppShadows(),
        LocalRipples provides AppRipples(),
        LocalDimens provides AppDimens(),
    ) {
        // MaterialTheme is nested inside the provider, so the content sees both the custom locals
        // and the adjusted scheme.
        MaterialTheme(colorScheme = colorsScheme, content = content)
    }
}
