package support

interface GetUsedeskClientTokenIdUseCase {
    /** The stored support-chat client token, or null when none is kept. */
    suspend fun getClientTokenId(): String?
}
