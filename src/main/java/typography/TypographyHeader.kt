package typography

import androidx.compose.ui.text.TextStyle
import com.jalnotro.compose.core.theme.typographes.ttFortsDemiBold
import com.jalnotro.compose.core.theme.typographes.ttFortsMedium
import units.TextUnits

/**
 * Each line height is the font size plus 4, for example h1 at 32 over 36. Demibold and Medium
 * variants of a level share sizes and differ only in the font wrapper; h1 has no Medium variant.
 */
data class TypographyHeader(
    val h1Demibold: TextStyle = ttFortsDemiBold(
        TextStyle(
            fontSize = TextUnits.fromInt(32),
            lineHeight = TextUnits.fromInt(36),
        )
    ),
    val h2Demibold: TextStyle = ttFortsDemiBold(
        TextStyle(
            fontSize = TextUnits.fromInt(24),
            lineHeight = TextUnits.fromInt(28),
        )
    ),
    val h2Medium: TextStyle = ttFortsMedium(
        TextStyle(
            fontSize = TextUnits.fromInt(24),
            lineHeight = TextUnits.fromInt(28),
        )
    ),
    val h3Demibold: TextStyle = ttFortsDemiBold(
        TextStyle(
            fontSize = TextUnits.fromInt(20),
            lineHeight = TextUnits.fromInt(24),
        )
    ),
    val h3Medium: TextStyle = ttFortsMedium(
        TextStyle(
            fontSize = TextUnits.fromInt(20),
            lineHeight = TextUnits.fromInt(24),
        )
    ),
    val h4Demibold: TextStyle = ttFortsDemiBold(
        TextStyle(
            fontSize = TextUnits.fromInt(18),
            lineHeight = TextUnits.fromInt(22),
        )
    ),
    val h4Medium: TextStyle = ttFortsMedium(
        TextStyle(
            fontSize = TextUnits.fromInt(18),
            lineHeight = TextUnits.fromInt(22),
        )
    )
)
