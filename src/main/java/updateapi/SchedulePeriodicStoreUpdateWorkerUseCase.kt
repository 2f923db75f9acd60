package updateapi

interface SchedulePeriodicStoreUpdateWorkerUseCase {
    suspend operator fun invoke()
}
