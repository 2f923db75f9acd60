package app.bazar.theme

import androidx.compose.ui.graphics.Color

/**
 * Background colors of the light palette. Only eight of them are reachable through BackgroundColors; the rest need the concrete type.
 */
data class BackgroundLight(
    override val primaryTransparent: Color = Color(0x00FFFFFF),
    override val primary: Color = Color(0xFFFFFFFF),
    override val primaryElevated: Color = Color(0xFFFFFFFF),
    val modal: Color = Color(0xFFFFFFFF),
    override val stroke: Color = Color(0x4DBCC3D0),
    override val shimmer: Color = Color(0xFFBCC3D0),
    override val secondary: Color = Color(0xFFF2F3F7),
    val secondaryElevated: Color = Color(0xFFFFFFFF),
    val secondaryInverted: Color = Color(0xFF1D2023),
    val inverted: Color = Color(0xFF1D2023),
    val overlay: Color = Color(0x661D2023),
    val overlayDarken: Color = Color(0xE0000000),
    val hover: Color = Color(0x40BCC3D0),
    val navbar: Color = Color(0xEBFFFFFF),
    val dragLine: Color = Color(0xA4FFFFFF),
    override val filter: Color = Color(0xFFF2F3F7),
    override val filterSelected: Color = Color(0xFF2C2B38),
    val negative: Color = Color(0xFFFFF2EB),
) : BackgroundColors
