/*
 * Builds the full-width header text item from a string resource, styled h2Demibold, with 24dp
 * above the text.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.items

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnotro.compose.core.theme.typographes.currentTextStyle
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.main.common.presentation.compose.items.TextComposeItem

internal fun getHeaderTextComposeItem(text: StringValue.Res): TextComposeItem {
    // One 16dp value sets start, end and bottom padding, so changing it moves all three together.
    val spacing = 16.dp
    return TextComposeItem(
        text = text,
        maxLines = null,
        textStyles = { currentTextStyle().header.h2Demibold },
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = spacing,
                top = 24.dp,
                end = spacing,
                bottom = spacing,
            ),
    )
}
