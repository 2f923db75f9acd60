/*
 * Draws a search bar look-alike: a rounded 36dp row holding a search icon and a hint string. It
 * has no text field, state or click handler of its own, so any interaction must come from whatever
 * wraps it.
 */
package ru.jalnotro.main.common.presentation.compose.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.jalnotro.compose.core.theme.colors.currentColors
import com.jalnotro.compose.core.theme.shapes.currentShapes
import com.jalnotro.compose.core.theme.typographes.currentTextStyle
import ru.jalnotro.R

@Composable
internal fun SearchToolbarDisabledCompose() {
    // Padding comes before clip and background, so the 16dp end gap and 15dp bottom gap stay
    // outside the rounded fill. The clip comes before the background, so the fill takes the
    // radiusM shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(end = 16.dp, bottom = 15.dp)
            .clip(currentShapes().radiusM)
            .background(currentColors().background.secondary)
            .height(36.dp),
    ) {
        // This is a 24dp search icon inset 8dp from the start and centred vertically. It uses the
        // secondary icon tint to read as inactive.
        Icon(
            painter = painterResource(R.drawable.ic_search_round),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 8.dp)
                .align(Alignment.CenterVertically)
                .size(24.dp),
            tint = currentColors().icons.secondary,
        )
        // The hint comes from a string resource and sits 6dp after the icon. Centred line-height
        // alignment with Trim.None keeps the full line box, so the text centres vertically in the
        // 36dp row. Visible overflow lets long text draw past its bounds instead of being cut off.
        Text(
            text = stringResource(R.string.common_search_games_and_apps),
            modifier = Modifier
                .padding(start = 6.dp)
                .align(Alignment.CenterVertically),
            color = currentColors().text.secondary,
            overflow = TextOverflow.Visible,
            style = currentTextStyle().paragraph.p2Medium.copy(
                lineHeightStyle = LineHeightStyle(
                    LineHeightStyle.Alignment.Center,
                    LineHeightStyle.Trim.None,
                ),
            ),
        )
    }
}
