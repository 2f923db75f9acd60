package usecase

import ru.jalnotro.core.domain.entity.app.AppInfo

interface StartDownloadUseCase {
    suspend fun startDownload(appInfo: AppInfo, downloadSource: String?, versionId: String?, moderToken: String? ): Result<Unit>
}
