package app.bazar.theme

import androidx.compose.ui.graphics.Color

/**
 * Text colors of the light palette: TextDark's tones turned over.
 */
data class TextLight(
    override val primary: Color = Color(0xFF1D2023),
    override val secondary: Color = Color(0xFF626C77),
    override val tertiary: Color = Color(0xFF969FA8),
    override val inverted: Color = Color(0xFFFFFFFF),
) : TextColors
