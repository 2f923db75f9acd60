package api

import app.data.response.InstalledPackagesRequest
import kk.a_2
import kk.o_2

interface RecommendationsApi {

    /**
     * Returns Unit, so callers receive nothing back beyond success or a thrown error.
     */
    @o_2("/api/mobile/v1/recommendations/package_names")
    suspend fun postRecommendedPackageNames(@a_2 request: InstalledPackagesRequest)
}
