/*
 * Retrofit calls that load page content, either by page id or from the fixed onboarding page, both
 * as PageContentResponse.
 */
package api

import app.data.response.PageContentResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface PagesApi {

    @GET("/api/mobile/v1/pages/{page_id}")
    suspend fun getPage(@Path("page_id") pageId: String): PageContentResponse

    @GET("/api/mobile/v1/onboarding/page")
    suspend fun getOnboardingPage(): PageContentResponse
}
