package mm

interface SetSystemPermissionsAskedUseCase {
    suspend fun setSystemPermissionsAsked()
}
