/*
 * Keeps one shared composable lambda per shimmer placeholder, so callers can pass the same lambda
 * instance as slot content each time.
 */
package com.jalnotro.compose.core.uitils

import androidx.compose.runtime.Composable

import com.jalnotro.compose.uikit.shimmers.AppItemShimmer
import com.jalnotro.compose.uikit.shimmers.BigBannerShimmer
import com.jalnotro.compose.uikit.shimmers.ButtonShimmer
import com.jalnotro.compose.uikit.shimmers.HeaderTextShimmer

internal object ComposableSingletons {
    /**
     * Each property is set once, when the object is first used. Each lambda only calls its shimmer
     * with default arguments.
     */
    val bigBannerShimmer: @Composable () -> Unit = {
        BigBannerShimmer()
    }
    val appItemShimmer: @Composable () -> Unit = {
        AppItemShimmer()
    }
    val headerTextShimmer: @Composable () -> Unit = {
        HeaderTextShimmer()
    }
    val buttonShimmer: @Composable () -> Unit = {
        ButtonShimmer()
    }
}
