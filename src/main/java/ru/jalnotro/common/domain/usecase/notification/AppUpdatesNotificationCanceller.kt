/*
 * Removes the notification posted with a null tag and id 1, which is the pair
 * ShowNewAppUpdatesNotificationUseCaseImpl posts its new-updates announcement under.
 */
package ru.jalnotro.common.domain.usecase.notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.update2.DeleteNewAppUpdatesNotificationUseCase

class AppUpdatesNotificationCanceller(
    private val context: Context,
) : DeleteNewAppUpdatesNotificationUseCase {
    override fun cancelUpdatesNotification() {
        NotificationManagerCompat.from(context).cancel(null, 1)
    }
}
