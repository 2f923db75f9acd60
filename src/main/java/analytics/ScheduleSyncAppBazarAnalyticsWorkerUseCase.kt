package analytics

/** Schedules the periodic upload of the store's own analytics events. */
interface ScheduleSyncAppBazarAnalyticsWorkerUseCase
