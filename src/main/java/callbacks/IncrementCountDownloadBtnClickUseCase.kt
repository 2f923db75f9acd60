package callbacks

interface IncrementCountDownloadBtnClickUseCase {
    suspend operator fun invoke()
}
