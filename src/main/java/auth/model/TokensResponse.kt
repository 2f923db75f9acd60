package auth.model

import ad.b_2

/**
 * isFirstLogin is the only nullable field; the other four must be non-null.
 */
data class TokensResponse(
    @b_2("access_token") var accessToken: String,
    @b_2("refresh_token") var refreshToken: String,
    @b_2("id_token") var ssoIdToken: String,
    @b_2("exp") var expireAt: Int,
    @b_2("is_first_login") var isFirstLogin: Boolean?
)
