/*
 * Builds the text item used for advantage copy from a plain string value. It is full width, uses
 * the p2Medium paragraph style, passes a null line limit and sets padding around the text.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.items

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnotro.compose.core.theme.typographes.currentTextStyle
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.main.common.presentation.compose.items.TextComposeItem

internal fun getAdvantageTextComposeItem(text: StringValue.Str): TextComposeItem {
    // Start and end share this value, so the text is inset equally on both sides. Top gets its own
    // 8dp and no bottom padding is set.
    val horizontalPadding = 16.dp
    return TextComposeItem(
        text = text,
        maxLines = null,
        textStyles = { currentTextStyle().paragraph.p2Medium },
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = horizontalPadding,
                top = 8.dp,
                end = horizontalPadding,
            ),
    )
}
