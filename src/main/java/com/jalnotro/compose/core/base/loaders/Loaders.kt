/*
 * Shows a Lottie animation, loaded from a URL composition spec, that loops forever; callers pass
 * layout through modifier and may turn off clipping to the composition bounds.
 */
package com.jalnotro.compose.core.base.loaders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun CircularLoader(
    modifier: Modifier = Modifier,
    clipToCompositionBounds: Boolean = true
) {
    // The composition is null until loading finishes, and reading it through the delegate
    // recomposes this function once it arrives.
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.Url(""))
    LottieAnimation(
        composition = composition,
        modifier = modifier,
        iterations = LottieConstants.IterateForever,
        clipToCompositionBounds = clipToCompositionBounds,
    )
}
