package app.analytics.defaults

interface GetInstallSourceUseCase {
    /** The recorded install source of the package, or null. */
    suspend operator fun invoke(packageName: String): String?
}
