package subscriptions

interface InvalidateSubscriptionsUseCase {
    /** Marks the cached subscriptions as stale, so that they are loaded again. */
    suspend fun invalidateSubscriptions()
}
