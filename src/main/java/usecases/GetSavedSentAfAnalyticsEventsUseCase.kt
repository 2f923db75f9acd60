package usecases

interface GetSavedSentAfAnalyticsEventsUseCase {
    /** Names of the AppsFlyer events already sent from this device. */
    suspend operator fun invoke(): List<String>
}
