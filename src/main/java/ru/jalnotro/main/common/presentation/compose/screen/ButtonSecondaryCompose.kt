/*
 * Draws a full-width large secondary button with an optional caption centered beneath it, built
 * either from explicit values or from a ButtonSecondaryComposeItem. ButtonSecondaryForItem turns
 * the item's text into a String using the current Android context and picks a modifier. It then
 * delegates to ButtonSecondary, which passes the loading flag and click handler on to
 * ButtonSecondaryLarge unchanged.
 */
package ru.jalnotro.main.common.presentation.compose.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.jalnotro.compose.core.base.buttons.ButtonSecondaryLarge
import com.jalnotro.compose.core.theme.colors.currentColors
import com.jalnotro.compose.core.theme.typographes.currentTextStyle

import ru.jalnotro.main.common.presentation.compose.items.ButtonSecondaryComposeItem

@Composable
fun ButtonSecondary(
    modifier: Modifier = Modifier,
    buttonText: String,
    descriptionText: String?,
    isLoading: Boolean = false,
    onItemClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ButtonSecondaryLarge(
            modifier = Modifier.fillMaxWidth(),
            text = buttonText,
            isLoading = isLoading,
            onClick = onItemClick
        )

        // A null description leaves out the caption entirely, so no empty Text sits under the
        // button.
        if (descriptionText != null) {
            Text(
                text = descriptionText,
                color = currentColors().text.secondary,
                style = currentTextStyle().other.caption
            )
        }
    }
}

@Composable
fun ButtonSecondaryForItem(
    item: ButtonSecondaryComposeItem,
    isLoading: Boolean = false,
    onItemClick: () -> Unit,
) {
    val context = LocalContext.current
    // The text is resolved on every recomposition of this function, because the result is not
    // remembered.
    val buttonText = item.text.resolve(context)
    val descriptionText = item.descriptionText

    // An item modifier replaces the default as a whole, so an item that sets its own modifier gets
    // neither full width nor the 16 dp padding unless it adds them.
    ButtonSecondary(
        modifier = item.modifier ?: Modifier.fillMaxWidth().padding(16.dp),
        buttonText = buttonText,
        descriptionText = descriptionText,
        isLoading = isLoading,
        onItemClick = onItemClick
    )
}
