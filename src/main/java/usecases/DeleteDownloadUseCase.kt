package usecases

interface DeleteDownloadUseCase {
    suspend fun deleteDownload(packageName: String): Result<Unit>
}
