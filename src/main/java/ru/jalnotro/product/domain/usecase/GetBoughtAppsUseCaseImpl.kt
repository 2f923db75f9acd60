/*
 * Loads the ordered applications from ApplicationVersionsApi and reduces each one to its app id
 * and package name. The list comes back in the Result from safeLauncher.runSuspendCatching.
 */
package ru.jalnotro.product.domain.usecase

import api.ApplicationVersionsApi
import app.model3.BoughtApp
import usecases.GetBoughtAppsUseCase
import ru.jalnotro.network.domain.SafeLauncherImpl

class GetBoughtAppsUseCaseImpl(
    private val safeLauncher: SafeLauncherImpl,
    private val privateApi: ApplicationVersionsApi,
) : GetBoughtAppsUseCase {

    override suspend fun getBoughtApps(): Result<List<BoughtApp>> = safeLauncher.runSuspendCatching {
        // An empty response gives an empty list, and the items keep the order of the response.
        privateApi.getOrderedApplications().map {
            BoughtApp(
                appId = it.appId,
                packageName = it.packageName,
            )
        }
    }
}
