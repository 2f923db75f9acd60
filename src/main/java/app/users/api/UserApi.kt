/*
 * Retrofit endpoint that loads one user, with the id placed into the request path.
 */
package app.users.api

import retrofit2.http.GET
import retrofit2.http.Path
import user.UserResponse

interface UserApi {
    @GET("/api/mobile/v1/users/{user_id}")
    suspend fun getUser(
        @Path("user_id")
        userId: String
    ): UserResponse
}
