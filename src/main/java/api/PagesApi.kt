package api

import app.data.response.PageContentResponse
import kk.f_2
import kk.s_2

interface PagesApi {

    @f_2("/api/mobile/v1/pages/{page_id}")
    suspend fun getPage(@s_2("page_id") pageId: String): PageContentResponse

    /**
     * Unlike getPage, this path carries no page id.
     */
    @f_2("/api/mobile/v1/onboarding/page")
    suspend fun getOnboardingPage(): PageContentResponse
}
