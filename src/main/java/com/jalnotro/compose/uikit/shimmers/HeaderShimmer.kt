/*
 * Builds text-shaped loading placeholders from TextShimmer, which renders an empty single-line
 * Text. Its height comes from the given style and its width is a fraction of the available width.
 */
package com.jalnotro.compose.uikit.shimmers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.jalnotro.compose.core.modifiers.shimmerEffect
import com.jalnotro.compose.core.theme.shapes.currentShapes
import com.jalnotro.compose.core.theme.typographes.currentTextStyle

@Composable
fun HeaderTextShimmer(
    style: TextStyle = currentTextStyle().header.h1Demibold
) {
    TextShimmer(style = style, fraction = 0.6F)
}

@Composable
fun HeaderWithTextsShimmer(
    count: Int
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HeaderTextShimmer()
        // Adds count body-text bars under the header; a count of zero or less yields only the
        // header.
        repeat(count) {
            TextShimmer()
        }
    }
}

@Composable
fun TextShimmer(
    style: TextStyle = currentTextStyle().paragraph.p2Medium,
    fraction: Float = 0.4F,
    modifier: Modifier = Modifier
) {
    // Padding is applied before fillMaxWidth, so the fraction is taken of the width inside the 16
    // dp horizontal padding, and the clipped shimmer covers only that inner area.
    Text(
        "",
        style = style,
        maxLines = 1,
        modifier = modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth(fraction)
            .clip(currentShapes().radiusS)
            .shimmerEffect()
    )
}
