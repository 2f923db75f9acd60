package app.auth.api

import auth.model.TokensRequest
import auth.model.TokensResponse
import kk.a_2
import kk.i_2
import kk.o_2

/**
 * Create takes a request object; refresh and revoke take only the token string bound to
 * "Authorization".
 */
interface AuthTokenApi {
    @o_2("/api/mobile/v1/auth/tokens/create")
    suspend fun createTokens(@a_2 request: TokensRequest): TokensResponse

    @o_2("/api/mobile/v1/auth/tokens/refresh")
    suspend fun refreshTokens(@i_2("Authorization") authToken: String): TokensResponse

    @o_2("/api/mobile/v1/auth/tokens/revoke")
    suspend fun revokeTokens(@i_2("Authorization") authToken: String)
}
