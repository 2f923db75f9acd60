package ru.jalnotro.onboarding.data.entity

/** One category as the onboarding endpoint answers it. */
data class OnboardingCategoryResponse(
    val id: String?,
    val name: String?,
    val icon: String?,
    val description: String?,
)
