package typography

import androidx.compose.ui.text.TextStyle
import com.jalnotro.compose.core.theme.typographes.manropeMedium
import com.jalnotro.compose.core.theme.typographes.manropeSemiBold
import units.TextUnits

/**
 * Line height is not a fixed offset here: caption is 11 over 16, while captionMicro is 8 over 8
 * with no extra leading.
 */
data class TypographyOther(
    val caption: TextStyle = manropeSemiBold(
        TextStyle(
            fontSize = TextUnits.fromInt(11),
            lineHeight = TextUnits.fromInt(16),
        )
    ),
    val captionSmall: TextStyle = manropeMedium(
        TextStyle(
            fontSize = TextUnits.fromInt(10),
            lineHeight = TextUnits.fromInt(12),
        )
    ),
    val captionMicro: TextStyle = manropeMedium(
        TextStyle(
            fontSize = TextUnits.fromInt(8),
            lineHeight = TextUnits.fromInt(8),
        )
    ),
)
