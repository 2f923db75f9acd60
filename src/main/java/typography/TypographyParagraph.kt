/*
 * Defines paragraph styles for four sizes, p1 to p4, each offered in three weights. Within a size,
 * all three entries share the same font size and line height and differ only in the wrapper
 * applied. Heavy uses manropeBold, Middle uses manropeSemiBold and Medium uses manropeMedium.
 */
package typography

import androidx.compose.ui.text.TextStyle
import com.jalnotro.compose.core.theme.typographes.manropeBold
import com.jalnotro.compose.core.theme.typographes.manropeMedium
import com.jalnotro.compose.core.theme.typographes.manropeSemiBold
import androidx.compose.ui.unit.sp

/**
 * The leading above the font size varies by size rather than staying constant. p1 is 16sp on 18sp
 * lines, 2sp over. p2 is 14sp on 20sp, 6sp over. p3 is 12sp on 16sp and p4 is 11sp on 14sp.
 */
data class TypographyParagraph(

    val p1Heavy: TextStyle = manropeBold(
        TextStyle(
            fontSize = 16.sp,
            lineHeight = 18.sp,
        )
    ),
    val p1Middle: TextStyle = manropeSemiBold(
        TextStyle(
            fontSize = 16.sp,
            lineHeight = 18.sp,
        )
    ),
    val p1Medium: TextStyle = manropeMedium(
        TextStyle(
            fontSize = 16.sp,
            lineHeight = 18.sp,
        )
    ),
    val p2Heavy: TextStyle = manropeBold(
        TextStyle(
            fontSize = 14.sp,
            lineHeight = 20.sp,
        )
    ),
    val p2Middle: TextStyle = manropeSemiBold(
        TextStyle(
            fontSize = 14.sp,
            lineHeight = 20.sp,
        )
    ),
    val p2Medium: TextStyle = manropeMedium(
        TextStyle(
            fontSize = 14.sp,
            lineHeight = 20.sp,
        )
    ),
    val p3Heavy: TextStyle = manropeBold(
        TextStyle(
            fontSize = 12.sp,
            lineHeight = 16.sp,
        )
    ),
    val p3Middle: TextStyle = manropeSemiBold(
        TextStyle(
            fontSize = 12.sp,
            lineHeight = 16.sp,
        )
    ),
    val p3Medium: TextStyle = manropeMedium(
        TextStyle(
            fontSize = 12.sp,
            lineHeight = 16.sp,
        )
    ),
    val p4Heavy: TextStyle = manropeBold(
        TextStyle(
            fontSize = 11.sp,
            lineHeight = 14.sp,
        )
    ),
    val p4Middle: TextStyle = manropeSemiBold(
        TextStyle(
            fontSize = 11.sp,
            lineHeight = 14.sp,
        )
    ),
    val p4Medium: TextStyle = manropeMedium(
        TextStyle(
            fontSize = 11.sp,
            lineHeight = 14.sp,
        )
    ),
)
