/*
 * Holds a single subheader style, 16sp text on 18sp lines passed through manropeBold.
 */
package typography

import androidx.compose.ui.text.TextStyle
import com.jalnotro.compose.core.theme.typographes.manropeBold
import androidx.compose.ui.unit.sp

data class TypographySubHeader(
    val s1Medium: TextStyle = manropeBold(
        TextStyle(
            fontSize = 16.sp,
            lineHeight = 18.sp,
        )
    )
)
