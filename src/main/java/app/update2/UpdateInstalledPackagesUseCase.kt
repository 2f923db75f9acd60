package app.update2

interface UpdateInstalledPackagesUseCase {
    suspend operator fun invoke(): Result<Unit>
}
