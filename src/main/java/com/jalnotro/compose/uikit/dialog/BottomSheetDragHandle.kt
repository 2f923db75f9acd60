/*
 * Draws a small 32 by 4 dp bar filled with the theme's stroke colour. The caller's modifier is
 * applied before the fixed size and background.
 */
package com.jalnotro.compose.uikit.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.jalnotro.compose.core.theme.colors.currentColors

@Composable
fun BottomSheetDragHandle(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .width(32.dp)
            .height(4.dp)
            .background(
                currentColors().background.stroke,
                RoundedCornerShape(6.dp)
            )
    )
}
