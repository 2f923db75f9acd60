package app.bazar.theme

import androidx.compose.ui.graphics.Color

/**
 * Icon colors of the dark palette.
 */
data class IconDark(
    override val primary: Color = Color(0xFFFFFFFF),
    override val secondary: Color = Color(0xFF969FA8),
    override val tertiary: Color = Color(0xFF626C77),
) : IconColors
