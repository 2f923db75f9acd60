/*
 * Holds one shared composable lambda that draws the cancel drawable as an image with no content
 * description, so it can be reused rather than rebuilt.
 */
package ru.jalnotro.main.feature.coupons.instruction.presentation

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.jalnotro.R

object ComposableSingletons {
    @JvmField
    val cancelIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_cancel),
            contentDescription = null
        )
    }
}
