/*
 * Shows a fixed drawable inside a Material 3 IconButton, passing the caller's modifier and click
 * handler straight through.
 */
package com.jalnotro.compose.uikit.buttons.close

import androidx.compose.foundation.Image
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import ru.jalnotro.R

@Composable
fun ButtonIconClose(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        // With contentDescription set to null, screen readers get no label from the image.
        Image(
            painterResource(R.drawable.ic_translucent_cross_24),
            contentDescription = null,
        )
    }
}
