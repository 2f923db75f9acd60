/*
 * Lays out one full-width row: an optional start icon, the text, a flexible spacer, then
 * caller-supplied trailing content. The spacer pushes that trailing content to the end edge. The
 * second overload takes a TextComposeItem, resolves its text with the current Context and then
 * calls the first overload.
 */
package ru.jalnotro.main.common.presentation.compose.screen

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.jalnotro.compose.core.theme.colors.currentColors
import com.jalnotro.compose.core.theme.typographes.currentTextStyle

import ru.jalnotro.main.common.presentation.compose.items.TextComposeItem

/**
 * textStyles and textColor are composable lambdas that are called inside the row, so they can read
 * theme values during composition.
 */
@Composable
fun TextCompose(
    modifier: Modifier = Modifier,
    text: String,
    @DrawableRes startIcon: Int? = null,
    textStyles: (@Composable () -> TextStyle) = { currentTextStyle().paragraph.p2Medium },
    textColor: (@Composable () -> Color) = { currentColors().text.primary },
    endContent: (@Composable () -> Unit) = {}
) = Row(
    modifier = modifier.fillMaxWidth(),
    verticalAlignment = Alignment.CenterVertically
) {
    // The icon is added only when startIcon is non-null, sized 24dp with an 8dp gap before the
    // text and no content description.
    startIcon?.let {
        Image(
            painter = painterResource(id = startIcon),
            modifier = Modifier
                .padding(end = 8.dp)
                .size(24.dp),
            contentDescription = null
        )
    }
    Text(
        modifier = Modifier,
        text = text,
        color = textColor(),
        style = textStyles()
    )
    // The weight of 1 takes all width left after the icon and text, so endContent always sits at
    // the row's end; with empty endContent the spacer just fills the rest.
    Spacer(
        modifier = Modifier.weight(1F)
    )
    endContent()
}

/**
 * No color is passed, so the text.primary default applies. When item.modifier is null, the
 * full-width modifier with 16dp padding is used; a supplied modifier replaces it entirely, padding
 * included.
 */
@Composable
fun TextCompose(
    item: TextComposeItem,
    endContent: (@Composable () -> Unit) = {}
) = TextCompose(
    modifier = item.modifier ?: Modifier.fillMaxWidth().padding(16.dp),
    text = item.text.resolve(LocalContext.current),
    textStyles = item.textStyles,
    endContent = endContent
)
