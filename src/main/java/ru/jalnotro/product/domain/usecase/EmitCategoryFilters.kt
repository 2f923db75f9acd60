package ru.jalnotro.product.domain.usecase

import kotlinx.coroutines.flow.FlowCollector
import ru.jalnotro.core.presentation.entity.CategoryFilter

/**
 * Emits exactly one list per call; nothing is emitted when fetching fails.
 */
internal suspend fun FlowCollector<List<CategoryFilter>>.emitCategoryFilters(viewModel: GetCategoriesWebGamesUseCaseImpl) {
    // A failed load is rethrown into the flow instead of being emitted
    emit(viewModel.safeLauncher.runSuspendCatching { viewModel.fetchCategoryFilters() }.getOrThrow())
}
