package ru.jalnotro.main.common.presentation.dialogs.warning.presentation

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import ru.jalnotro.R
import androidx.compose.ui.res.painterResource

/**
 * Draws the cancel icon.
 */
internal val WarningContentLambda: @Composable () -> Unit = {
    Image(painter = painterResource(R.drawable.ic_cancel), contentDescription = null)
}
