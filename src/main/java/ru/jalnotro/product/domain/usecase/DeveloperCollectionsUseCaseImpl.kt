/*
 * Looks up an application's developer and emits that developer's products as a cold flow. Each
 * collection makes the details request and then, only when a developer code is present, the
 * products request; both run inside the runner's invoke.
 */
package ru.jalnotro.product.domain.usecase

import api.ApplicationsApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.jalnotro.core.domain.SafeRunner
import ru.jalnotro.network.domain.SafeLauncherImpl
import usecases.DeveloperCollectionsUseCase
import usecases.ProductWithCode
import ru.jalnotro.core.domain.invoke

class DeveloperCollectionsUseCaseImpl(
    private val productPublicApi: ApplicationsApi,
    safeLauncher: SafeLauncherImpl,
) : DeveloperCollectionsUseCase {

    private val safeLauncher: SafeRunner = safeLauncher

    override fun getDeveloperCollections(appId: String): Flow<List<ProductWithCode>> = flow {
        // emptyList() is the fallback value handed to the runner's invoke.
        val products = safeLauncher(emptyList()) {
            val application = productPublicApi.getApplicationDetailsByApplicationId(applicationId = appId)
            val devCode = application?.developer?.code
            // A missing application, developer or code gives an empty list without a second
            // request.
            if (devCode == null) {
                emptyList()
            } else {
                productPublicApi.getProductsInfoByDeveloper(developerCode = devCode)
            }
        }
        emit(products)
    }
}
