package ru.jalnotro.onboarding.data.entity

/** The ids of the categories chosen at onboarding. */
data class SetCategoriesRequest(
    val categories: List<String>,
)
