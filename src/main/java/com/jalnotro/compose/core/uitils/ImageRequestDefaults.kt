/*
 * Applies the shared Coil settings to a request builder and returns the same builder for chaining.
 */
package com.jalnotro.compose.core.uitils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import coil.request.CachePolicy
import coil.request.ImageRequest

import ru.jalnotro.R


@Composable
fun ImageRequest.Builder.applyDefaults(): ImageRequest.Builder {
    this.crossfade(true)
    this.placeholder(R.drawable.ic_appicon_placeholder)
    this.error(R.drawable.ic_appicon_placeholder)
    // Reading LocalContext.current is why this extension must run inside composition.
    this.transformations(listOf(MaskTransformation(LocalContext.current)))
    this.memoryCachePolicy(CachePolicy.ENABLED)
    this.diskCachePolicy(CachePolicy.ENABLED)
    return this
}
