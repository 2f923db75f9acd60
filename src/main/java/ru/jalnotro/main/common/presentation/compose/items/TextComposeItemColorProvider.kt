package ru.jalnotro.main.common.presentation.compose.items

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.jalnotro.compose.core.theme.colors.currentColors

/**
 * The color is a composable lambda, so it must be invoked inside composition, where the theme is
 * available.
 */
internal object TextComposeItemColorProvider {

    // Default text color taken from the current theme colors
    val color: @Composable () -> Color = {
        currentColors().text.primary
    }
}
