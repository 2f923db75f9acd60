package com.jalnotro.compose.core.theme.ripple

import androidx.compose.runtime.staticCompositionLocalOf

import ripples.AppRipples

/**
 * Fallback ripples for composables with no provider above them.
 */
val LocalRipples = staticCompositionLocalOf { AppRipples() }
