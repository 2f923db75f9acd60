/*
 * Exposes the AppDimens in effect through a static composition local, read by MaterialTheme.dimens
 * or currentDimens(). With no provider above, both return a default AppDimens().
 */
package com.jalnotro.compose.core.theme.dimens

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

import dimens.AppDimens

val LocalDimens = staticCompositionLocalOf { AppDimens() }

val MaterialTheme.dimens: AppDimens
    @Composable
    @ReadOnlyComposable
    get() = LocalDimens.current

@Composable
@ReadOnlyComposable
fun currentDimens(): AppDimens = LocalDimens.current
