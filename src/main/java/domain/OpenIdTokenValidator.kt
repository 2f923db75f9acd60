package domain

interface OpenIdTokenValidator {
    suspend fun validateOpenIdToken(token: String?): Boolean
}
