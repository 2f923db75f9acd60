/*
 * Defines caption styles in Manrope wrappers: semibold at 11sp on 16sp lines, and medium at 10/12
 * and 8/8.
 */
package typography

import androidx.compose.ui.text.TextStyle
import com.jalnotro.compose.core.theme.typographes.manropeMedium
import com.jalnotro.compose.core.theme.typographes.manropeSemiBold
import androidx.compose.ui.unit.sp

/**
 * captionMicro sets the line height equal to the font size, so it adds no extra leading.
 */
data class TypographyOther(
    val caption: TextStyle = manropeSemiBold(
        TextStyle(
            fontSize = 11.sp,
            lineHeight = 16.sp,
        )
    ),
    val captionSmall: TextStyle = manropeMedium(
        TextStyle(
            fontSize = 10.sp,
            lineHeight = 12.sp,
        )
    ),
    val captionMicro: TextStyle = manropeMedium(
        TextStyle(
            fontSize = 8.sp,
            lineHeight = 8.sp,
        )
    ),
)
