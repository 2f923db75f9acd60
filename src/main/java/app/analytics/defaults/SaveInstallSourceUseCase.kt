package app.analytics.defaults

interface SaveInstallSourceUseCase {
    /** Records which store or installer installed the package. */
    suspend operator fun invoke(packageName: String, source: String)
}
