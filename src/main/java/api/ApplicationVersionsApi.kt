package api

import app.data.response.BoughtAppResponse
import app.data.response.GetApkDownloadURLResponse
import app.data.response.ApplicationResponse
import app.data.response.PackagesRequest
import kk.a_2
import kk.f_2
import kk.o_2
import kk.s_2
import kk.t_2

interface ApplicationVersionsApi {

    /**
     * The package list goes in body as a PackagesRequest; the result is a list of
     * ApplicationResponse.
     */
    @o_2("/api/mobile/v1/applications/last_versions")
    suspend fun postLastVersions(@a_2 body: PackagesRequest): List<ApplicationResponse>

    @f_2("/api/mobile/v1/orders/applications")
    suspend fun getOrderedApplications(): List<BoughtAppResponse>

    /**
     * versionId and moderToken are nullable, so callers may pass null for both.
     */
    @f_2("/api/mobile/v1/applications/{application_id}/apks")
    suspend fun getApks(
        @s_2("application_id") applicationId: String,
        @t_2("device_cpus") deviceCpus: List<String?>,
        @t_2("device_density") density: Int,
        @t_2("app_version_id") versionId: String?,
        @t_2("token") moderToken: String?
    ): GetApkDownloadURLResponse
}
