package usecases

import ru.jalnotro.core.domain.entity.settings.SettingSystemName

interface SaveAppBazarSettingStateUseCase {
    suspend fun saveJalnoTroSettingState(name: SettingSystemName, value: Any): Result<Unit>
}
