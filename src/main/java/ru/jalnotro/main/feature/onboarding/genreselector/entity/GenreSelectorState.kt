package ru.jalnotro.main.feature.onboarding.genreselector.entity

import ru.jalnotro.core.domain.entity.onboarding.ApplicationCategory
import ru.jalnotro.views.presentation.entity.WarningContent

/**
 * The genre selector: the categories offered, the ids of those checked, whether a load or save
 * runs, and the warning of the last failed one.
 */
data class GenreSelectorState(
    val isLoading: Boolean = false,
    val error: WarningContent? = null,
    val categories: List<ApplicationCategory> = emptyList(),
    val selectedCategories: List<String> = emptyList(),
)
