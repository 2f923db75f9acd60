package app.auth2

import ad.b_2

/**
 * ssoTokenId may be null; serviceToken must not be.
 */
class AuthTokens(
    @b_2("serviceToken") private val serviceToken: String,
    @b_2("ssoTokenId") private val ssoTokenId: String?,
)
