package usecases

import ru.jalnotro.core.domain.entity.DownloadPath

interface GetDownloadApplicationPathUseCase {
    suspend fun getDownloadApplicationPath(id: String, title: String?, versionId: String?, moderToken: String?): Result<List<DownloadPath>>
}
