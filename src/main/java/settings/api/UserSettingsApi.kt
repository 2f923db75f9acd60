/*
 * Retrofit endpoints for user settings: GET fetches them, and PUT sends a whole settings object
 * and returns the settings from the response.
 */
package settings.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import settings.network.UserSettingsNetwork

interface UserSettingsApi {
    @PUT("/api/mobile/v1/user_settings")
    suspend fun updateUserSettings(@Body settings: UserSettingsNetwork): UserSettingsNetwork

    @GET("/api/mobile/v1/user_settings")
    suspend fun fetchUserSettings(): UserSettingsNetwork
}
