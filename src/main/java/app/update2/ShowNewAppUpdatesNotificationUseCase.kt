package app.update2

import app.model4.ApplicationDetails

interface ShowNewAppUpdatesNotificationUseCase {
    suspend fun postNotifications(apps: List<ApplicationDetails>)
}
