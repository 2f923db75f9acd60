package typography

import androidx.compose.ui.text.TextStyle
import com.jalnotro.compose.core.theme.typographes.manropeBold
import com.jalnotro.compose.core.theme.typographes.manropeMedium
import com.jalnotro.compose.core.theme.typographes.manropeSemiBold
import units.TextUnits

/**
 * Heavy uses manropeBold, Middle manropeSemiBold and Medium manropeMedium; the three variants of a
 * level share sizes. Line height does not follow font size evenly: p1 is 16 over 18, p2 is 14 over
 * 20, p3 is 12 over 16 and p4 is 11 over 14. A size change therefore needs its own line height.
 */
data class TypographyParagraph(

    val p1Heavy: TextStyle = manropeBold(
        TextStyle(
            fontSize = TextUnits.fromInt(16),
            lineHeight = TextUnits.fromInt(18),
        )
    ),
    val p1Middle: TextStyle = manropeSemiBold(
        TextStyle(
            fontSize = TextUnits.fromInt(16),
            lineHeight = TextUnits.fromInt(18),
        )
    ),
    val p1Medium: TextStyle = manropeMedium(
        TextStyle(
            fontSize = TextUnits.fromInt(16),
            lineHeight = TextUnits.fromInt(18),
        )
    ),
    val p2Heavy: TextStyle = manropeBold(
        TextStyle(
            fontSize = TextUnits.fromInt(14),
            lineHeight = TextUnits.fromInt(20),
        )
    ),
    val p2Middle: TextStyle = manropeSemiBold(
        TextStyle(
            fontSize = TextUnits.fromInt(14),
            lineHeight = TextUnits.fromInt(20),
        )
    ),
    val p2Medium: TextStyle = manropeMedium(
        TextStyle(
            fontSize = TextUnits.fromInt(14),
            lineHeight = TextUnits.fromInt(20),
        )
    ),
    val p3Heavy: TextStyle = manropeBold(
        TextStyle(
            fontSize = TextUnits.fromInt(12),
            lineHeight = TextUnits.fromInt(16),
        )
    ),
    val p3Middle: TextStyle = manropeSemiBold(
        TextStyle(
            fontSize = TextUnits.fromInt(12),
            lineHeight = TextUnits.fromInt(16),
        )
    ),
    val p3Medium: TextStyle = manropeMedium(
        TextStyle(
            fontSize = TextUnits.fromInt(12),
            lineHeight = TextUnits.fromInt(16),
        )
    ),
    val p4Heavy: TextStyle = manropeBold(
        TextStyle(
            fontSize = TextUnits.fromInt(11),
            lineHeight = TextUnits.fromInt(14),
        )
    ),
    val p4Middle: TextStyle = manropeSemiBold(
        TextStyle(
            fontSize = TextUnits.fromInt(11),
            lineHeight = TextUnits.fromInt(14),
        )
    ),
    val p4Medium: TextStyle = manropeMedium(
        TextStyle(
            fontSize = TextUnits.fromInt(11),
            lineHeight = TextUnits.fromInt(14),
        )
    ),
)
