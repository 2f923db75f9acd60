/*
 * Declares the application search request as a single Retrofit suspend call.
 */
package api

import app.data.response.ApplicationResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface ApplicationSearchApi {

    /**
     * A null type is omitted from the query.
     */
    @GET("/api/mobile/v1/applications/search")
    suspend fun searchApplications(
        @Query("search_by") searchBy: String,
        @Query("type") type: String?
    ): List<ApplicationResponse>
}
