package app.update2

import app.model4.AppsUpdates

interface UpdateLastVersionsUseCase {
    suspend operator fun invoke(packages: List<String>): Result<AppsUpdates>
}
