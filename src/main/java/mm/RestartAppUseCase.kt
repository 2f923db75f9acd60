package mm

interface RestartAppUseCase {
    fun restartApp()
}
