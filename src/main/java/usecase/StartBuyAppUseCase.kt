package usecase

import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.entity.ScreenName

interface StartBuyAppUseCase {
    suspend fun startBuyApp(appData: AppInfo, screenName: ScreenName?, sourceScreen: String?, similarScreen: String ): Result<Unit>
}
