package app.domain.login

interface IsLoginByEmailEnabledUseCase {
    /** Whether sign-in by e-mail is switched on in the settings. */
    suspend fun isLoginByEmailEnabled(): Boolean
}
