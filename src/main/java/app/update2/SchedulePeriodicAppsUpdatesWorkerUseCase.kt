package app.update2

interface SchedulePeriodicAppsUpdatesWorkerUseCase {
    suspend fun invoke()
}
