/*
 * Draws one filter chip as a Material 3 button. Its container and text colours switch on the
 * filter's selected state, and it shows the filter's title with an optional trailing icon. The
 * second overload unpacks a FilterComposeItem into the first overload and passes that same item
 * back through its click callback. Callers can therefore tell which chip was tapped.
 */
package ru.jalnotro.main.common.presentation.compose.screen

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalnotro.compose.core.theme.colors.currentColors
import com.jalnotro.compose.core.theme.shapes.currentShapes
import com.jalnotro.compose.core.theme.typographes.currentTextStyle
import ru.jalnotro.core.presentation.entity.AppsFilter
import ru.jalnotro.main.common.presentation.compose.items.FilterComposeItem

/**
 * The caller's modifier comes first in the chain. The height cap of 35dp and the 8dp end gap that
 * separates neighbouring chips are added after it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun FilterCompose(
    item: AppsFilter,
    rightIconResId: Int?,
    modifier: Modifier,
    onItemClick: () -> Unit = {},
) {
    // Allows the button to be smaller than the minimum interactive component size.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        // A selected chip gets the accent container with inverted text. An unselected one gets the
        // secondary background with primary text. The same text colour also tints the icon, so
        // both follow the selection state together.
        val containerColor = if (item.isSelected) currentColors().accent.primary
        else currentColors().background.secondary
        val textColor = if (item.isSelected) currentColors().text.inverted
        else currentColors().text.primary

        Button(
            onClick = onItemClick,
            modifier = modifier
                .heightIn(max = 35.dp)
                .padding(end = 8.dp),
            shape = currentShapes().radiusM,
            colors = ButtonDefaults.buttonColors(containerColor = containerColor),
        ) {
            // The title is resolved against the current Context, so the Context is read here
            // inside the button content.
            val context = LocalContext.current

            Text(
                text = item.title.resolve(context),
                modifier = Modifier,
                color = textColor,
                textAlign = TextAlign.Start,
                style = currentTextStyle().paragraph.p2Medium,
            )

            // The icon is drawn only when a resource id is given. It has no content description,
            // so it is decorative. The 8dp start padding keeps it away from the title.
            rightIconResId?.let {
                Icon(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(16.dp),
                    tint = textColor,
                )
            }
        }
    }
}

@Composable
public fun FilterCompose(
    item: FilterComposeItem,
    onItemClick: (FilterComposeItem) -> Unit = {},
) {
    // A null item modifier falls back to the plain Modifier. The click lambda wraps the callback
    // so it receives the whole FilterComposeItem rather than nothing.
    FilterCompose(
        item = item.filter,
        rightIconResId = item.rightIconResId,
        modifier = item.modifier ?: Modifier,
        onItemClick = {
            onItemClick(item)
        },
    )
}
