package api

import app.data.response.ApplicationResponse
import kk.f_2
import kk.t_2

interface ApplicationSearchApi {

    /**
     * type is nullable, so a search can be sent without a type.
     */
    @f_2("/api/mobile/v1/applications/search")
    suspend fun searchApplications(
        @t_2("search_by") searchBy: String,
        @t_2("type") type: String?
    ): List<ApplicationResponse>
}
