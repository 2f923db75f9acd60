package usecases

interface GetReceiptDownloadUrlUseCase {
    suspend fun getReceiptDownloadUrl(orderId: String ): Result<String>
}
