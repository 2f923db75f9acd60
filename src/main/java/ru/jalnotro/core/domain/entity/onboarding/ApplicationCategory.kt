package ru.jalnotro.core.domain.entity.onboarding

/** A category offered at onboarding: its title, icon url, id (what is sent back when chosen) and description. */
data class ApplicationCategory(
    val title: String,
    val icon: String,
    val id: String,
    val description: String,
)
