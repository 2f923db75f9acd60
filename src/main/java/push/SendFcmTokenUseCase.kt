package push

interface SendFcmTokenUseCase {
    fun sendToken(newToken: String?)
}
