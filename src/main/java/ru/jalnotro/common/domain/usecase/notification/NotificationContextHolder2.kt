/*
 * Holds a Context and exposes it as a public property.
 */
package ru.jalnotro.common.domain.usecase.notification

import android.content.Context

class NotificationContextHolder2(
    val context: Context
)
