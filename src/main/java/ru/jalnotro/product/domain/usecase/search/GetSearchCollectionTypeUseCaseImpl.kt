/*
 * Picks the search collection type from the searchCollectionType string in remote settings, which
 * Gson parses into the enum.
 */
package ru.jalnotro.product.domain.usecase.search

import usecase.GetSearchCollectionTypeUseCase
import com.google.gson.Gson
import ru.jalnotro.core.domain.entity.search.SearchCollectionType
import ru.jalnotro.storage.domain.usecase.remote.GetRemoteSettingsUseCaseImpl

class GetSearchCollectionTypeUseCaseImpl(
    private val gson: Gson,
    private val getRemoteSettingsUseCase: GetRemoteSettingsUseCaseImpl,
) : GetSearchCollectionTypeUseCase {

    override suspend operator fun invoke(): SearchCollectionType {
        return runCatching {
            val data = getRemoteSettingsUseCase.fetchSettings().getOrNull()?.searchCollectionType
            // A missing settings result, a null field or an empty string falls back to RANDOM_AI.
            if (!data.isNullOrEmpty()) {
                gson.fromJson<SearchCollectionType>(data, SearchCollectionType::class.java)
            } else {
                SearchCollectionType.RANDOM_AI
            }
        }.getOrElse {
            // Any exception from fetching or parsing yields TOP_FREE instead.
            SearchCollectionType.TOP_FREE
        }
    }
}
