package app.bazar.theme

import androidx.compose.ui.graphics.Color

/**
 * Exposes only inactive and primaryActive; other control fields need the concrete type.
 */
interface ControlColors {
    val inactive: Color
    val primaryActive: Color
}
