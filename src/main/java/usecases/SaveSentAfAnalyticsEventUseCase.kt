package usecases

interface SaveSentAfAnalyticsEventUseCase {
    /** Records that the AppsFlyer event [eventName] has been sent. */
    suspend operator fun invoke(eventName: String)
}
