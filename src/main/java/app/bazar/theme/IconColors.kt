package app.bazar.theme

import androidx.compose.ui.graphics.Color

/**
 * Three colors, given by both IconDark and IconLight.
 */
interface IconColors {
    val primary: Color
    val secondary: Color
    val tertiary: Color
}
