package app.update2

import app.model4.AppsUpdates

interface GetNewVersionsForInstalledAppsUseCase {
    suspend fun invoke(): Result<AppsUpdates>
}
