/*
 * Carries the Context that this package's Google Play services availability checks use.
 */
package ru.jalnotro.push.domain

import android.content.Context

class HasGoogleServicesUseCase(
    val context: Context
)
