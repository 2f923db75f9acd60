package app.bazar.theme

import androidx.compose.ui.graphics.Color

/**
 * Control colors of the light palette. Only inactive and primaryActive are reachable through ControlColors.
 */
data class ControlLight(
    override val primaryActive: Color = Color(0xFF9E62FF),
    val secondaryActive: Color = Color(0xFF2C2B38),
    val tertiaryActive: Color = Color(0xFFF2F3F7),
    override val inactive: Color = Color(0x80BCC3D0),
    val alternative: Color = Color(0xFFFFFFFF),
    val tabBarActive: Color = Color(0xFF9E62FF),
    val tabBarInactive: Color = Color(0xFFAEB5BD),
) : ControlColors
