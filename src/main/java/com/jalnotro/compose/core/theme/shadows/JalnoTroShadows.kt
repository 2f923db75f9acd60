/*
 * Declares the static composition local that carries AppShadows, falling back to AppShadows() when
 * none is provided.
 */
package com.jalnotro.compose.core.theme.shadows

import androidx.compose.runtime.staticCompositionLocalOf

import shadows.AppShadows

val LocalShadows = staticCompositionLocalOf { AppShadows() }
