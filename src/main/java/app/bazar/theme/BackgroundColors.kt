package app.bazar.theme

import androidx.compose.ui.graphics.Color

/**
 * The background colors that both palettes give.
 */
interface BackgroundColors {
    val filter: Color
    val filterSelected: Color
    val primary: Color
    val primaryElevated: Color
    val primaryTransparent: Color
    val secondary: Color
    val shimmer: Color
    val stroke: Color
}
