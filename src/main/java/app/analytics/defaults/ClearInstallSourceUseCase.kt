package app.analytics.defaults

interface ClearInstallSourceUseCase {
    /** Forgets the recorded install source of the package. */
    suspend operator fun invoke(packageName: String)
}
