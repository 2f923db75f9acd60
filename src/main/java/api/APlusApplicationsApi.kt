/*
 * Retrofit declarations for the A+ plan endpoints: a cursor-paged list of one plan's applications,
 * and the list of current plans.
 */
package api

import app.data.response.APlusContentResponse
import app.data.response.ApplicationPagingResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface APlusApplicationsApi {

    /**
     * A null cursor leaves the cursor parameter out of the request.
     */
    @GET("/api/mobile/v1/aplus_plans/{aplus_plan_id}/applications")
    suspend fun getAPlusPlanApplications(
        @Path("aplus_plan_id") aPlusId: String,
        @Query("size") size: Int,
        @Query("cursor") cursor: String?
    ): ApplicationPagingResponse

    /** The A+ plans the store offers now. */
    @GET("/api/mobile/v1/aplus_plans")
    suspend fun getAPlusPlans(): List<APlusContentResponse>
}
