/*
 * Declares the auth token endpoints as Retrofit suspend calls: create tokens from a request body,
 * and refresh or revoke them with the token passed in the Authorization header.
 */
package app.auth.api

import auth.model.TokensRequest
import auth.model.TokensResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AuthTokenApi {
    @POST("/api/mobile/v1/auth/tokens/create")
    suspend fun createTokens(@Body request: TokensRequest): TokensResponse

    @POST("/api/mobile/v1/auth/tokens/refresh")
    suspend fun refreshTokens(@Header("Authorization") authToken: String): TokensResponse

    @POST("/api/mobile/v1/auth/tokens/revoke")
    suspend fun revokeTokens(@Header("Authorization") authToken: String)
}
