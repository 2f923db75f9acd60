package app.bazar.theme

import androidx.compose.ui.graphics.Color

/**
 * Control colors of the dark palette. Only inactive and primaryActive are reachable through ControlColors.
 */
data class ControlDark(
    override val primaryActive: Color = Color(0xFFAD7AFF),
    val secondaryActive: Color = Color(0xFFFFFFFF),
    val tertiaryActive: Color = Color(0x597F8C99),
    override val inactive: Color = Color(0xFF58616B),
    val alternative: Color = Color(0x597F8C99),
    val tabBarActive: Color = Color(0xFFFFFFFF),
    val tabBarInactive: Color = Color(0xFF58616B),
) : ControlColors
