package mm

interface SwitchUiModeUseCase {
    suspend fun invoke(mode: Int): Unit
}
