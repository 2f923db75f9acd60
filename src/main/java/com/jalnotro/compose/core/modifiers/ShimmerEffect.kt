/*
 * Paints a moving shimmer background. While isShow is true, a diagonal three-color gradient from
 * the theme slides across the element and repeats every speed milliseconds; otherwise the modifier
 * adds nothing. The size measured after layout feeds back into the animation bounds, so the sweep
 * begins once the first layout has run.
 */
package com.jalnotro.compose.core.modifiers

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import com.jalnotro.compose.core.theme.colors.currentColors

fun Modifier.shimmerEffect(isShow: Boolean, speed: Int) = composed {

    // State is remembered only inside this branch, so turning isShow off and on again resets both
    // the size and the animation.
    if (isShow) {
        // The size starts at zero, so the offsets stay at 0 until onGloballyPositioned stores the
        // real size and triggers recomposition.
        var size by remember { mutableStateOf(IntSize.Zero) }
        val transition = rememberInfiniteTransition(label = "")
        // For a 300 px wide element, the start point sweeps from -600 to 600 px and the gradient
        // ends one width further on, so the highlight crosses completely before it restarts.
        val startOffsetX by transition.animateFloat(
            initialValue = -2 * size.width.toFloat(), targetValue = 2 * size.width.toFloat(),
            animationSpec = infiniteRepeatable(tween(speed), RepeatMode.Restart), label = ""
        )

        background(
            brush = Brush.linearGradient(
                colors = listOf(
                    currentColors().background.secondary,
                    currentColors().background.shimmer,
                    currentColors().background.secondary
                ),
                start = Offset(startOffsetX, 0f),
                end = Offset(startOffsetX + size.width.toFloat(), size.height.toFloat())
            )
        ).onGloballyPositioned { size = it.size }
    } else {
        Modifier
    }
}
