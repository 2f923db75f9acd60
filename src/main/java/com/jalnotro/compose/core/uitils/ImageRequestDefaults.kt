package com.jalnotro.compose.core.uitils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.util.b_2

import ru.jalnotro.R

import transform.ImageTransformation

/**
 * Reads LocalContext, so this must run during composition.
 */
@Composable
fun ImageRequest.Builder.applyDefaults() {
    this.b()
    // Both of these fields take the app icon placeholder drawable.
    this.D = R.drawable.ic_appicon_placeholder
    this.E = null
    this.F = R.drawable.ic_appicon_placeholder
    this.G = null
    this.m = b_2.a(listOf<ImageTransformation>(MaskTransformation(LocalContext.current)))
    this.v = CachePolicy.ENABLED
    // Copied from the line above, so both cache policies end up enabled.
    this.u = this.v
}
