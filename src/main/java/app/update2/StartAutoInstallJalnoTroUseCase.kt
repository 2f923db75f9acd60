package app.update2

interface StartAutoInstallJalnoTroUseCase {
    suspend fun invoke()
}
