/*
 * Stores one user's tokens; ssoIdToken and isFirstLogin may be null, the others never.
 */
package app.data.db

data class AuthTokenDb(
    @JvmField val userId: String,
    @JvmField val authToken: String,
    @JvmField val refreshToken: String,
    @JvmField val ssoIdToken: String?,
    @JvmField val isFirstLogin: Boolean?
)
