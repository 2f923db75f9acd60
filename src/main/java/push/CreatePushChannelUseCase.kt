package push

interface CreatePushChannelUseCase {
    fun createChannel()
}
