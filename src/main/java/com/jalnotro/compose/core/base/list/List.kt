/*
 * Draws one checked list row: a 24 dp checkbox icon on the theme's primary background shape,
 * followed by the resolved string text 12 dp to its right.
 */
package com.jalnotro.compose.core.base.list

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnotro.compose.core.theme.colors.currentColors
import com.jalnotro.compose.core.theme.typographes.currentTextStyle
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.jalnotro.R
import shape.BackgroundShape

@Composable
fun CheckedListItem(
    modifier: Modifier = Modifier,
    @StringRes textResId: Int
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, so contentDescription is null and accessibility services skip
        // it.
        Image(
            modifier = Modifier
                .size(24.dp)
                .background(color = currentColors().background.primary, shape = BackgroundShape),
            painter = painterResource(R.drawable.ic_list_checkbox),
            contentDescription = null
        )
        // Only the text uses baseline alignment. The icon has no baseline and stays centered by
        // the row's verticalAlignment.
        Text(
            modifier = Modifier.padding(start = 12.dp).alignByBaseline(),
            text = stringResource(textResId),
            color = currentColors().text.primary,
            style = currentTextStyle().paragraph.p2Middle
        )
    }
}
