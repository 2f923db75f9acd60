package updateapi

interface SchedulePeriodicInstallStoreUpdateWorkerUseCase {
    suspend operator fun invoke()
}
