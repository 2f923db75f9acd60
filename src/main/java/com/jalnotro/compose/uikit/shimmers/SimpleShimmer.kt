/*
 * Draws placeholder loading blocks. SimpleShimmer puts a Canvas inside a Box that carries the
 * shimmerEffect modifier, and the Canvas paints the theme's shimmer color. ButtonShimmer and
 * BigBannerShimmer only call SimpleShimmer with a rounded clip and fixed heights of 65 and 200 dp.
 */
package com.jalnotro.compose.uikit.shimmers

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.jalnotro.compose.core.modifiers.shimmerEffect
import com.jalnotro.compose.core.theme.colors.currentColors
import com.jalnotro.compose.core.theme.shapes.currentShapes

@Composable
fun SimpleShimmer(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp),
    size: Float = 50f,
) = Box(
    modifier = modifier
        .shimmerEffect(),
    contentAlignment = Alignment.TopStart,
) {
    val color = currentColors().background.shimmer
    // The size value is read as dp and sets only a minimum height, so the block can still grow
    // taller.
    Canvas(
        modifier = Modifier
            .heightIn(min = size.dp),
    ) {
        // With no size or offset given, drawRect covers the Canvas's whole drawing area.
        drawRect(
            color = color,
        )
    }
}

/**
 * A modifier passed by the caller replaces the whole default chain, so the padding and rounded
 * clip are lost unless the caller adds them again.
 */
@Composable
fun ButtonShimmer(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp)
        .clip(currentShapes().radiusS),
) = SimpleShimmer(modifier = modifier, size = 65f)

@Composable
fun BigBannerShimmer(
    modifier: Modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp)
        .clip(currentShapes().radiusL),
) = SimpleShimmer(modifier = modifier, size = 200f)
