package app.bazar.theme

import androidx.compose.ui.graphics.Color

/**
 * Background colors of the dark palette: BackgroundLight's inverted tone as the base.
 */
data class BackgroundDark(
    override val primaryTransparent: Color = Color(0x001D2023),
    override val primary: Color = Color(0xFF1D2023),
    override val primaryElevated: Color = Color(0xFF2C3036),
    override val stroke: Color = Color(0x4D626C77),
    override val shimmer: Color = Color(0xFF3A3F47),
    override val secondary: Color = Color(0xFF2C3036),
    override val filter: Color = Color(0xFF2C3036),
    override val filterSelected: Color = Color(0xFFF2F3F7),
) : BackgroundColors
