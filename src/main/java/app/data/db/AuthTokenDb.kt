package app.data.db

/**
 * Tokens for one userId. The SSO ID token and isFirstLogin may both be null.
 */
data class AuthTokenDb(
    val userId: String,
    val authToken: String,
    val refreshToken: String,
    val ssoIdToken: String?,
    val isFirstLogin: Boolean?
)
