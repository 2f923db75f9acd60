/*
 * Holds a Context in a private property and declares no behavior.
 */
package ru.jalnotro.common.domain.usecase.notification

import android.content.Context

class NotificationUseCase(
    private val context: Context,
)
