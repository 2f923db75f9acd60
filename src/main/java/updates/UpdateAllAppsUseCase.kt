package updates

import ru.jalnotro.core.entity.ScreenName

interface UpdateAllAppsUseCase {
    suspend fun invoke(initialScreenName: ScreenName.MyApps): Any?
}
