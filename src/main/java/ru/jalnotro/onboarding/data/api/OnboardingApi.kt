package ru.jalnotro.onboarding.data.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import ru.jalnotro.onboarding.data.entity.OnboardingCategoryResponse
import ru.jalnotro.onboarding.data.entity.SetCategoriesRequest

/** The onboarding's categories: those offered for a catalog type, and the user's choice of them. */
interface OnboardingApi {

    @GET("/api/mobile/v1/onboarding/application_categories")
    suspend fun getCategories(@Query("app_type") catalogTypeStr: String): List<OnboardingCategoryResponse>

    @POST("/api/mobile/v1/onboarding/application_categories")
    suspend fun setCategories(@Body request: SetCategoriesRequest)
}
