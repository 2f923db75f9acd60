package usecases

import kotlinx.coroutines.flow.Flow
import ru.jalnotro.core.domain.entity.settings.SettingSystemName

interface UpdateUserSettingsFlowUseCase {
    fun invoke(systemName: SettingSystemName, value: Boolean): Flow<Unit>
}
