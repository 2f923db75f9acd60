/*
 * Lays out a loading placeholder for an app list item: a 56 dp icon, a weighted column with two
 * blank text bars, and a fixed-size button. Each of these is clipped to a theme shape and passed
 * through shimmerEffect with the same toShow flag. The texts are empty strings, so their visible
 * size comes from the explicit width fractions and heights rather than from any content. The
 * file-level opt-in covers the experimental LocalMinimumInteractiveComponentEnforcement that wraps
 * the button.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.jalnotro.compose.uikit.shimmers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.jalnotro.compose.core.base.buttons.ButtonPrimaryXs
import com.jalnotro.compose.core.modifiers.shimmerEffect
import com.jalnotro.compose.core.theme.shapes.currentShapes
import com.jalnotro.compose.core.theme.typographes.currentTextStyle
import ru.jalnotro.R

@Composable
fun AppItemShimmer(
    modifier: Modifier = Modifier,
    toShow: Boolean = true,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // clip comes before shimmerEffect so that the effect's drawing is confined to the rounded
        // radiusL shape.
        Icon(
            painterResource(R.drawable.ic_appicon_shimmer),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .size(56.dp)
                .clip(currentShapes().radiusL)
                .shimmerEffect(toShow)
        )
        Spacer(
            modifier = Modifier
                .width(8.dp)
                .background(Color.Transparent)
        )
        // weight(1f) gives the column all the width left after the icon, the two 8 dp spacers and
        // the 88 dp button. Its children's width fractions are taken of that remaining width.
        Column(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The bar is 85% of the column's width, for example 170 dp of a 200 dp column. The
            // fixed 18 dp height sets the bar's height instead of the empty text.
            Text(
                "",
                maxLines = 1,
                modifier = Modifier
                    .fillMaxWidth(0.85F)
                    .height(18.dp)
                    .clip(currentShapes().radiusS)
                    .shimmerEffect(toShow)
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                "",
                maxLines = 1,
                style = currentTextStyle().paragraph.p2Medium,
                modifier = Modifier
                    .fillMaxWidth(0.4F)
                    .height(12.dp)
                    .clip(currentShapes().radiusS)
                    .shimmerEffect(toShow)
            )
        }

        Spacer(
            modifier = Modifier
                .width(8.dp)
                .background(Color.Transparent)
        )
        // Turning off minimum touch-target enforcement keeps the button at exactly 88 by 28 dp
        // instead of padding it up to the Material minimum interactive size.
        CompositionLocalProvider(
            LocalMinimumInteractiveComponentEnforcement provides false
        ) {
            ButtonPrimaryXs(
                Modifier
                    .width(88.dp)
                    .height(28.dp)
                    .clip(currentShapes().radiusM)
                    .shimmerEffect(toShow),
                "",
            )
        }


    }
}
