/*
 * Exposes a Context through NotificationContextProvider and also serves as an
 * app.update2.NotificationCanceller, adding no methods of its own.
 */
package ru.jalnotro.common.domain.usecase.notification

import android.content.Context
import ru.jalnotro.common.domain.usecase.notification.NotificationContextProvider

internal class NotificationContextHolder(
    override val context: Context,
) : NotificationContextProvider, app.update2.NotificationCanceller
