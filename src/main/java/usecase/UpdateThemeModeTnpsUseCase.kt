package usecase

interface UpdateThemeModeTnpsUseCase {
    suspend fun applyThemeMode()
}
