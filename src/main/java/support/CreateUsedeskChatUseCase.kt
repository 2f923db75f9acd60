package support

interface CreateUsedeskChatUseCase {
    suspend fun createChat()
}
