package app.bazar.theme

import androidx.compose.ui.graphics.Color

/**
 * Text colors of the dark palette. Only inverted, primary, secondary and tertiary are reachable through TextColors.
 */
data class TextDark(
    val headline: Color = Color(0xFFFFFFFF),
    override val primary: Color = Color(0xFFFAFAFA),
    override val secondary: Color = Color(0xFF969FA8),
    override val tertiary: Color = Color(0xFF626C77),
    override val inverted: Color = Color(0xFF000000),
    val positive: Color = Color(0xFF74DF8B),
    val negative: Color = Color(0xFFFA8A64),
    val primaryLink: Color = Color(0xFFAD7AFF),
    val primaryLinkInverted: Color = Color(0xFF007CFF),
    val secondaryLink: Color = Color(0xFF626C77),
) : TextColors
