/*
 * Wraps an Android Context in a holder with no logic of its own.
 */
package ru.jalnotro.common.domain.usecase

import android.content.Context

class ContextCarrier(
    val context: Context,
)
