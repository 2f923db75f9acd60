/*
 * Searches the public application API for a query, narrowing by app type when the filter asks for
 * games or applications, and maps each remote result to ApplicationDetails. The whole call runs
 * inside the safe launcher, so a thrown error comes back as a failed Result.
 */
package ru.jalnotro.product.domain.usecase

import api.ApplicationSearchApi
import app.mapper.toAppDetails
import app.model4.ApplicationDetails
import ru.jalnotro.core.domain.SafeLauncher
import ru.jalnotro.core.domain.entity.SearchFilter
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.product.data.entity.ApplicationTypeRemote
import usecase.SearchUseCase

class SearchUseCaseImpl(
    val searchPublicApi: ApplicationSearchApi,
    safeLauncher: SafeLauncherImpl
) : SearchUseCase {

    val safeLauncher: SafeLauncher = safeLauncher

    override suspend fun search(
        searchString: String,
        filter: SearchFilter
    ): Result<List<ApplicationDetails>> = safeLauncher.runSuspendCatching {
        val applicationType = when (filter) {
            SearchFilter.Games -> ApplicationTypeRemote.Game
            SearchFilter.Applications -> ApplicationTypeRemote.Application
            // All maps to null, so no type value is passed to the API.
            SearchFilter.All -> null
        }
        val apps = searchPublicApi.searchApplications(searchString, applicationType?.toRemoteValue())
        apps.map { it.toAppDetails() }
    }
}
