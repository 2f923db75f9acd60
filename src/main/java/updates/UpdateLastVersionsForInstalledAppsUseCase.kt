package updates

import app.model4.AppsUpdates

interface UpdateLastVersionsForInstalledAppsUseCase {
    suspend fun invoke(): Result<AppsUpdates>
}
