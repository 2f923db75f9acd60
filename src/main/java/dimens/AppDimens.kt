package dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sizes the base buttons and borders take from the theme.
 */
data class AppDimens(
    val button: ButtonDimens = ButtonDimens(),
    val border: BorderDimens = BorderDimens(),
)

/**
 * Minimum heights of the button sizes.
 */
data class ButtonDimens(
    val large: Dp = 52.dp,
    val medium: Dp = 44.dp,
    val xs: Dp = 32.dp,
)

data class BorderDimens(val width: Dp = 1.dp)
