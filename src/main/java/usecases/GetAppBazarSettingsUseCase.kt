package usecases

import settings.JalnoTroSettings

interface GetAppBazarSettingsUseCase {
    suspend fun getJalnoTroSettings(): Result<JalnoTroSettings>
}
