/*
 * Shows a centered warning built from WarningContent: an icon, a title, an optional hint and then
 * a single action button. The icon and text come from resource ids read during composition, and
 * the button label is resolved with the current Context. The content's isRefreshable flag decides
 * which of the two callbacks the button calls. The isSmall flag picks either a compact secondary
 * button or a full-width primary one with its own padding.
 */
package com.jalnotro.compose.uikit.warning

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.jalnotro.compose.core.base.buttons.ButtonPrimaryLarge
import com.jalnotro.compose.core.base.buttons.ButtonSecondaryXs
import com.jalnotro.compose.core.theme.colors.currentColors
import com.jalnotro.compose.core.theme.typographes.currentTextStyle

import ru.jalnotro.views.presentation.entity.WarningContent

/**
 * isSmall defaults to true, so the compact button is shown unless the caller asks otherwise. Both
 * callbacks default to doing nothing.
 */
@Composable
fun WarningScreen(
    modifier: Modifier = Modifier.fillMaxSize(),
    content: WarningContent,
    isSmall: Boolean = true,
    onRefreshClicked: () -> Unit = {},
    onCloseClicked: () -> Unit = {},
) {
    // The background is chained after the caller's modifier, so it paints inside any padding the
    // caller added. The column is centered within that area.
    Box(
        modifier = modifier.background(currentColors().background.primary),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription marks the icon as decorative for accessibility services,
            // so the title carries the message.
            Image(
                painter = painterResource(content.iconResId),
                contentDescription = null,
                modifier = Modifier.padding(10.dp),
            )
            Text(
                text = stringResource(content.titleResId),
                modifier = Modifier.padding(10.dp),
                color = currentColors().text.primary,
                textAlign = TextAlign.Center,
                style = currentTextStyle().header.h1Demibold,
            )
            // When hintResId is null this Text is skipped entirely, and the button sits directly
            // under the title.
            content.hintResId?.let {
                Text(
                    text = stringResource(it),
                    modifier = Modifier.padding(horizontal = 10.dp),
                    color = currentColors().text.secondary,
                    textAlign = TextAlign.Center,
                    style = currentTextStyle().paragraph.p2Medium,
                )
            }
            // Only one button is shown: it refreshes when isRefreshable is true and closes
            // otherwise, whatever its label says.
            val onClick = if (content.isRefreshable) onRefreshClicked else onCloseClicked
            // Both branches use the same onClick. A null buttonText gives an empty label rather
            // than hiding the button.
            if (isSmall)
                ButtonSecondaryXs(
                    text = content.buttonText?.resolve(LocalContext.current) ?: "",
                    onClick = onClick,
                )
            else
                ButtonPrimaryLarge(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 16.dp),
                    text = content.buttonText?.resolve(LocalContext.current) ?: "",
                    onClick = onClick,
                )
        }
    }
}
