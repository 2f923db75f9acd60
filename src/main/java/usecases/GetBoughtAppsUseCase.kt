package usecases

import app.model3.BoughtApp

interface GetBoughtAppsUseCase {
    suspend fun getBoughtApps(): Result<List<BoughtApp>>
}
