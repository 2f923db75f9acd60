/*
 * Pages the apps of a single A+ plan. Each call builds a new Pager with pages of 20 items.
 */
package ru.jalnotro.product.domain.usecase.aplus

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import aplususecase.GetAPlusPlanAppsUseCase
import app.model4.ApplicationDetails
import app.request.APlusAppsRequest
import kotlinx.coroutines.flow.Flow
import app.paging.APlusAppsPagingSourceFactory

internal class GetAPlusPlanAppsUseCaseImpl(
    private val pagingFactory: APlusAppsPagingSourceFactory,
) : GetAPlusPlanAppsUseCase {

    /**
     * Every call returns a separate flow with its own Pager.
     */
    override fun invoke(aPlusId: String): Flow<PagingData<ApplicationDetails>> {
        // The lambda runs whenever paging needs a new source, such as after invalidation, and each
        // run creates a fresh request for the same plan id.
        return Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = { pagingFactory.create(APlusAppsRequest(aPlusId)) },
        ).flow
    }
}
