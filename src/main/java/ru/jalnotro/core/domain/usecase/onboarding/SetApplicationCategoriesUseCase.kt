package ru.jalnotro.core.domain.usecase.onboarding

import kotlinx.coroutines.flow.Flow

/** Saves the ids of the categories the user chose at onboarding; emits once they are saved. */
interface SetApplicationCategoriesUseCase {
    fun setApplicationCategories(data: List<String>): Flow<Unit>
}
