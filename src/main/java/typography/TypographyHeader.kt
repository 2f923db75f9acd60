/*
 * Defines header text styles, each a TextStyle of fixed font size and line height passed through
 * ttFortsDemiBold or ttFortsMedium. Every level keeps the line height 4sp above the font size:
 * 32/36, 24/28, 20/24 and 18/22. h1 has only a demibold form.
 */
package typography

import androidx.compose.ui.text.TextStyle
import com.jalnotro.compose.core.theme.typographes.ttFortsDemiBold
import com.jalnotro.compose.core.theme.typographes.ttFortsMedium
import androidx.compose.ui.unit.sp

/**
 * h2 to h4 come in demibold and medium pairs with identical metrics, so only the wrapper differs
 * within a pair.
 */
data class TypographyHeader(
    val h1Demibold: TextStyle = ttFortsDemiBold(
        TextStyle(
            fontSize = 32.sp,
            lineHeight = 36.sp,
        )
    ),
    val h2Demibold: TextStyle = ttFortsDemiBold(
        TextStyle(
            fontSize = 24.sp,
            lineHeight = 28.sp,
        )
    ),
    val h2Medium: TextStyle = ttFortsMedium(
        TextStyle(
            fontSize = 24.sp,
            lineHeight = 28.sp,
        )
    ),
    val h3Demibold: TextStyle = ttFortsDemiBold(
        TextStyle(
            fontSize = 20.sp,
            lineHeight = 24.sp,
        )
    ),
    val h3Medium: TextStyle = ttFortsMedium(
        TextStyle(
            fontSize = 20.sp,
            lineHeight = 24.sp,
        )
    ),
    val h4Demibold: TextStyle = ttFortsDemiBold(
        TextStyle(
            fontSize = 18.sp,
            lineHeight = 22.sp,
        )
    ),
    val h4Medium: TextStyle = ttFortsMedium(
        TextStyle(
            fontSize = 18.sp,
            lineHeight = 22.sp,
        )
    )
)
