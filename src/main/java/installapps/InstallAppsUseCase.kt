package installapps

import ru.jalnotro.core.entity.AppSource

interface InstallAppsUseCase {
    suspend fun installApps(apkSources: Array<AppSource>)
}
