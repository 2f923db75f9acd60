/*
 * Requests popular entries restricted to applications and games and maps each one to
 * ApplicationDetails. The list comes back inside a Result from the safe launcher.
 */
package ru.jalnotro.product.domain.usecase

import api.ApplicationsApi
import app.mapper.toAppDetails
import app.model4.ApplicationDetails
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.product.data.entity.ApplicationTypeRemote
import usecases.GetPopularApplicationsUseCase

class GetPopularApplicationsUseCaseImpl(
    private val productPublicApi: ApplicationsApi,
    private val safeLauncher: SafeLauncherImpl,
) : GetPopularApplicationsUseCase {
    override suspend operator fun invoke(): Result<List<ApplicationDetails>> = safeLauncher.runSuspendCatching {
        // Both type values go in one array, so a single request covers apps and games. The map
        // call keeps the response order.
        productPublicApi.getPopularApplications(
            types = arrayOf(ApplicationTypeRemote.Application.toRemoteValue(), ApplicationTypeRemote.Game.toRemoteValue()),
        ).map { it.toAppDetails() }
    }
}
