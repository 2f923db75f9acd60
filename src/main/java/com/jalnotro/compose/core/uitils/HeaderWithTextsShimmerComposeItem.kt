/*
 * Wraps HeaderWithTextsShimmer in a new lambda on each call, capturing count, which defaults to 4.
 */
package com.jalnotro.compose.core.uitils

import androidx.compose.runtime.Composable

import com.jalnotro.compose.uikit.shimmers.HeaderWithTextsShimmer

internal fun getHeaderWithTextsShimmerComposeItem(
    count: Int = 4,
): @Composable () -> Unit = {
    HeaderWithTextsShimmer(count = count)
}
