/*
 * Holds the result of a sign-in: the user id, an access token, a refresh token, an optional
 * single-sign-on id token and a first-login flag. Two instances are equal only when all five
 * values match.
 */
package app.model3

class AuthToken(
    val isFirstLogin: Boolean,
    val userId: String,
    val token: String,
    val refreshToken: String,
    val ssoIdToken: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AuthToken) return false

        if (userId != other.userId) return false
        if (token != other.token) return false
        if (refreshToken != other.refreshToken) return false
        if (ssoIdToken != other.ssoIdToken) return false
        if (isFirstLogin != other.isFirstLogin) return false

        return true
    }

    /**
     * Mixes the same five fields that equals compares, each step multiplying by 31, so equal
     * tokens always give the same hash. A null ssoIdToken adds 0.
     */
    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + refreshToken.hashCode()
        result = 31 * result + (ssoIdToken?.hashCode() ?: 0)
        result = 31 * result + isFirstLogin.hashCode()
        return result
    }

    override fun toString(): String {
        return "AuthToken(userId=$userId, token=$token, refreshToken=$refreshToken, ssoIdToken=$ssoIdToken, isFirstLogin=$isFirstLogin)"
    }
}
