package domain

interface ToggleLoginByEmailUseCase {
    /** Switches sign-in by e-mail on or off and returns the new state. */
    suspend fun toggleLoginByEmail(): Boolean
}
