package app.bazar.theme

import androidx.compose.ui.graphics.Color

/**
 * Exposes four of the text colors; headline, positive, negative and the link colors need the concrete type.
 */
interface TextColors {
    val inverted: Color
    val primary: Color
    val secondary: Color
    val tertiary: Color
}
