package push

interface ShowPushUseCase {
    fun show(data: Map<String, String>)
}
