/*
 * Shows a large full-width primary button, with an optional caption beneath it, for an AplusState.
 * The card entry point picks a modifier. The item-level function reads both texts from the state
 * through the current Android context. Both then pass down to the generic column layout, which
 * hands the click callback to the button unchanged.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.screen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.jalnotro.compose.core.base.buttons.ButtonPrimaryLarge
import com.jalnotro.compose.core.theme.colors.currentColors
import com.jalnotro.compose.core.theme.typographes.currentTextStyle
import ru.jalnotro.main.feature.aplus.home.presentation.items.ButtonBuyAPlusComposeItem
import app.aplus.SubscriptionLabel as AplusState

@Composable
fun buttonPrimaryCompose(
    buttonText: String,
    descriptionText: String?,
    modifier: Modifier = Modifier,
    onItemClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ButtonPrimaryLarge(
            modifier = Modifier
                .fillMaxWidth(),
            text = buttonText,
            onClick = onItemClick
        )

        // When descriptionText is null, the column holds only the button, so no 8 dp gap or empty
        // text is left below it.
        descriptionText?.let {
            Text(
                modifier = Modifier
                    .padding(top = 8.dp),
                text = descriptionText,
                color = currentColors().text.tertiary,
                style = currentTextStyle().paragraph.p3Middle,
            )
        }
    }
}

@Composable
fun buttonPrimaryForItem(
    item: AplusState,
    modifier: Modifier = Modifier,
    onItemClick: () -> Unit,
) {
    val context = LocalContext.current
    // Both strings are resolved from the state using the current context; whatever the secondary
    // lookup returns becomes the caption, with null meaning no caption.
    val mainText = item.getMainText(context)
    val secondaryText = item.getSecondaryText(context)

    buttonPrimaryCompose(
        buttonText = mainText,
        descriptionText = secondaryText,
        modifier = modifier,
        onItemClick = onItemClick
    )
}

@Composable
internal fun buttonPrimaryForCard(
    item: ButtonBuyAPlusComposeItem,
    onItemClick: () -> Unit,
) {
    val aplusState = item.aPlusState
    // A modifier carried by the item replaces this whole default, including the fill-width and the
    // 16/16/16/8 dp padding; only a null one falls back to it.
    val modifier = item.modifier?:Modifier.fillMaxWidth().padding(
        start = 16.dp,
        top = 16.dp,
        end = 16.dp,
        bottom = 8.dp,
    )

    buttonPrimaryForItem(
        item = aplusState,
        modifier = modifier,
        onItemClick = onItemClick
    )
}
