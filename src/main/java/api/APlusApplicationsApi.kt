package api

import app.data.response.ApplicationPagingResponse
import kk.f_2
import kk.s_2
import kk.t_2

interface APlusApplicationsApi {

    /**
     * cursor may be null here, whereas getCatalog requires a non-null cursor.
     */
    @f_2("/api/mobile/v1/aplus_plans/{aplus_plan_id}/applications")
    suspend fun getAPlusPlanApplications(
        @s_2("aplus_plan_id") aPlusId: String,
        @t_2("size") size: Int,
        @t_2("cursor") cursor: String?
    ): ApplicationPagingResponse
}
