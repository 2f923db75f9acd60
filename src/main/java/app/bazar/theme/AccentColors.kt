package app.bazar.theme

import androidx.compose.ui.graphics.Color

/**
 * The brand accent of a palette; the same tone as the palette's active controls.
 */
interface AccentColors {
    val primary: Color
}

data class AccentDark(override val primary: Color = Color(0xFFAD7AFF)) : AccentColors

data class AccentLight(override val primary: Color = Color(0xFF9E62FF)) : AccentColors

/**
 * Colors that stay the same in both palettes.
 */
class ConstantColors
