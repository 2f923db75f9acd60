package analyticsusecase

interface RecordStoreInstalledEventUseCase {
    fun recordStoreInstalledEvent()
}
