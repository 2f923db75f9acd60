/*
 * Pages the apps of one collection, chosen by id, type name, type and an optional filter.
 */
package ru.jalnotro.product.domain.usecase.catalog

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.model4.ApplicationDetails
import app.request.AppsCollectionRequest
import catalogusecase.GetAppsCollectionUseCase
import kotlinx.coroutines.flow.Flow
import app.paging.AppsCollectionPagingSourceFactory
import ru.jalnotro.core.entity.AppsCollectionsType
import ru.jalnotro.core.presentation.entity.AppsFilter

/**
 * Holds only the factory, so calls with different arguments share no paging state.
 */
internal class GetAppsCollectionUseCaseImpl(
    private val pagingFactory: AppsCollectionPagingSourceFactory,
) : GetAppsCollectionUseCase {

    /**
     * A null filter goes into the request unchanged.
     */
    override fun invoke(
        id: String,
        typeName: String,
        type: AppsCollectionsType,
        filter: AppsFilter?,
    ): Flow<PagingData<ApplicationDetails>> {
        // A new paging source is created for every request of the pager
        val request = AppsCollectionRequest(id, typeName, type, filter)
        // The request is built once per call and shared by every source this Pager creates, so
        // reloads query with identical parameters. Placeholders are disabled, so the list holds
        // only loaded items and grows as 20-item pages arrive.
        return Pager(
            config = PagingConfig(pageSize = 20, enablePlaceholders = false),
            pagingSourceFactory = { pagingFactory.create(request) },
        ).flow
    }
}
