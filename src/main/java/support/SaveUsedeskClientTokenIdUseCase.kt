package support

interface SaveUsedeskClientTokenIdUseCase {
    /** Keeps the support-chat client token for the next chat. */
    suspend fun saveClientTokenId(clientTokenId: String?)
}
