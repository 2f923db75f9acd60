/*
 * Fetches an app's developer collections from the public product API and turns each response into
 * an AppCollection, running the call through safeLauncher so the caller receives a Result rather
 * than a raw list.
 */
package ru.jalnotro.product.domain.usecase

import ru.jalnotro.core.domain.entity.AppCollection
import ru.jalnotro.core.domain.usecase.GetDeveloperCollectionsUseCase
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.product.data.api.ProductPublicApi
import ru.jalnotro.product.data.mapper.ProductMapper

internal class GetDeveloperCollectionsUseCaseImpl(
    private val productPublicApi: ProductPublicApi,
    private val safeLauncher: SafeLauncherImpl,
) : GetDeveloperCollectionsUseCase {

    override suspend fun getDeveloperCollections(appId: String): Result<List<AppCollection>> =
        safeLauncher.launch {
            productPublicApi.getDeveloperCollections(appId).map { collectionResponse ->
                AppCollection(
                    collectionId = collectionResponse.id,
                    title = collectionResponse.title,
                    subtitle = collectionResponse.subtitle,
                    products = collectionResponse.products?.map { it.toProduct() } ?: emptyList(),
                )
            }
        }
}
