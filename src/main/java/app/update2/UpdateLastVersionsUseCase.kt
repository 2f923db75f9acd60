package app.update2

interface UpdateLastVersionsUseCase {
    suspend operator fun invoke(packages: List<String>): Result<*>
}
