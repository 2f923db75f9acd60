/*
 * Draws an animated light-grey diagonal gradient behind a component while it loads and hides the
 * component's own drawing until the flag turns off. Inside the composed block,
 * onGloballyPositioned stores the measured size in remembered state, and an infinite transition
 * sweeps the gradient's start X across a range derived from that width.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.unit.IntSize

/**
 * Shimmer effect modifier
 * @param durationMillis duration of one flow of the ray
 * @param enabled Provides shimmer effect on/off switch. Set true by default.
 */
fun Modifier.shimmerEffect(
    enabled: Boolean = true,
    durationMillis: Int = 1000,
): Modifier {
    val modifier = this.composed(
        inspectorInfo = NoInspectorInfo,
    ) {
        // When disabled, the empty receiver of the composed block is returned, so no size
        // tracking, animation or background is added.
        if (!enabled) return@composed this
        // Starts at zero, so the sweep range is 0 to 0 until the first layout reports a size and
        // triggers recomposition.
        var size by remember { mutableStateOf(IntSize.Zero) }
        val transition = rememberInfiniteTransition()
        // For a 300 px wide element, the start X runs from -600 to 600 and then back, because
        // Reverse mode flips direction every durationMillis.
        val startOffsetX by transition.animateFloat(
            initialValue = -2f * size.width,
            targetValue = 2f * size.width,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis),
                repeatMode = RepeatMode.Reverse,
            ),
        )
        background(
            brush = Brush.linearGradient(
                colors = listOf(
                    Color.LightGray.copy(alpha = 0.6f),
                    Color.LightGray.copy(alpha = 0.2f),
                    Color.LightGray.copy(alpha = 0.6f),
                ),
                start = Offset(startOffsetX, 0f),
                end = Offset(startOffsetX + size.width, size.height.toFloat()),
            )
        ).onGloballyPositioned { size = it.size }
    }
    // The layer comes after the background in the chain, so only the content drawn inside it
    // becomes transparent while the shimmer stays visible.
    return if (enabled) {
        // Hides the content while the shimmer is shown
        modifier.graphicsLayer(alpha = 0f, clip = true)
    } else {
        modifier
    }
}
