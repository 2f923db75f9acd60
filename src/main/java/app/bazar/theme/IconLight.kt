package app.bazar.theme

import androidx.compose.ui.graphics.Color

/**
 * Icon colors of the light palette.
 */
data class IconLight(
    override val primary: Color = Color(0xFF000000),
    override val secondary: Color = Color(0xFF969FA8),
    override val tertiary: Color = Color(0xFFBBC1C7),
) : IconColors
