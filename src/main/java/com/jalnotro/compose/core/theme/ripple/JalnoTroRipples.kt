/*
 * Declares the static composition local that carries AppRipples, falling back to AppRipples() when
 * none is provided.
 */
package com.jalnotro.compose.core.theme.ripple

import androidx.compose.runtime.staticCompositionLocalOf

import ripple.AppRipples

val LocalRipples = staticCompositionLocalOf { AppRipples() }
