/*
 * Sends an InstalledPackagesRequest body in one POST. The Unit return means no reply body is
 * parsed.
 */
package api

import app.data.response.InstalledPackagesRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface RecommendationsApi {

    @POST("/api/mobile/v1/recommendations/package_names")
    suspend fun postRecommendedPackageNames(@Body request: InstalledPackagesRequest)
}
