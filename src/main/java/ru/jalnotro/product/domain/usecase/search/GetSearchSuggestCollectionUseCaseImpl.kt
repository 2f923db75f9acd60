/*
 * Emits search app suggestions as a flow. The first collection loads a free-app collection through
 * the default collection API, maps its results to ApplicationDetails and caches them, and later
 * collections reuse that cache. The cache always holds the full list. The remote collection type,
 * read on each emission, decides whether the emitted list is trimmed.
 */
package ru.jalnotro.product.domain.usecase.search

import api.AppsCollectionApi
import app.mapper.toAppDetails
import app.model4.ApplicationDetails
import usecase.GetSearchSuggestCollectionUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.DistributionModel
import ru.jalnotro.core.domain.entity.search.SearchCollectionType
import ru.jalnotro.core.entity.AppsCollectionsType
import ru.jalnotro.core.presentation.entity.DistributionModelFilter
import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.network.domain.SafeLauncherImpl

class GetSearchSuggestCollectionUseCaseImpl(
    private val apis: Map<AppsCollectionsType, AppsCollectionApi>,
    private val safeLauncher: SafeLauncherImpl,
    private val getSearchCollectionTypeUseCase: GetSearchCollectionTypeUseCaseImpl,
) : GetSearchSuggestCollectionUseCase {

    // Last loaded suggestions, reused instead of requesting the collection again
    private var suggestions = listOf<ApplicationDetails>()

    override fun invoke(): Flow<List<ApplicationDetails>> {
        return flow {
            // An empty cache means nothing was loaded yet or the last load gave no apps, so a
            // failed load is tried again next time.
            if (suggestions.isNotEmpty()) {
                emit(suggestions)
            } else {
                val products =
                    safeLauncher.runSuspendCatching {
                        // A missing default API entry yields null and so an empty list.
                        return@runSuspendCatching apis[AppsCollectionsType.DefaultAppsCollection]?.getAppsCollection(
                            "755066f6-7c33-4f88-ad80-f60b3f96e294",
                            "Application",
                            DistributionModelFilter(
                                StringValue.Res(R.string.common_filter_free),
                                false,
                                DistributionModel.Free.name
                            ).name,
                            50,
                            ""
                        )
                    }

                val collection = products.getOrNull()
                emit(collection?.results?.map { it.toAppDetails() }.orEmpty())
            }
        }.onEach {
            // The list is stored before trimming, so each collection shuffles the whole list
            // again.
            suggestions = it
        }.map { listApps ->
            when (getSearchCollectionTypeUseCase()) {
                // For example, 50 apps give 10 random ones, while fewer than 10 are only shuffled.
                SearchCollectionType.RANDOM_AI -> listApps.shuffled().take(10)
                else -> listApps
            }
        }
    }
}
