/*
 * Retrofit declarations for application version data: the latest versions for a set of packages,
 * the user's ordered applications, and the APK download data for one application.
 */
package api

import app.data.response.BoughtAppResponse
import app.data.response.GetApkDownloadURLResponse
import app.data.response.ApplicationResponse
import app.data.response.PackagesRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApplicationVersionsApi {

    @POST("/api/mobile/v1/applications/last_versions")
    suspend fun postLastVersions(@Body body: PackagesRequest): List<ApplicationResponse>

    @GET("/api/mobile/v1/orders/applications")
    suspend fun getOrderedApplications(): List<BoughtAppResponse>

    /**
     * Each non-null CPU entry becomes its own device_cpus parameter. A null versionId or
     * moderToken is left out of the URL.
     */
    @GET("/api/mobile/v1/applications/{application_id}/apks")
    suspend fun getApks(
        @Path("application_id") applicationId: String,
        @Query("device_cpus") deviceCpus: List<String?>,
        @Query("device_density") density: Int,
        @Query("app_version_id") versionId: String?,
        @Query("token") moderToken: String?
    ): GetApkDownloadURLResponse
}
