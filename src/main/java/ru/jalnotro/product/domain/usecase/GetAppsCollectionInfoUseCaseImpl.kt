/*
 * Loads an apps collection's info for a collection type. It picks the API bound to that type in
 * CollectionApis.apis, fetches the model by id and copies its fields into
 * AppsCollectionInfoEntity, all inside safeLauncher.runSuspendCatching.
 */
package ru.jalnotro.product.domain.usecase

import api.AppsCollectionApi
import app.collections.api.CollectionApis
import app.model4.AppsCollectionInfoEntity
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.core.domain.entity.exception.InvalidBindingTypeException
import ru.jalnotro.core.entity.AppsCollectionsType
import usecases.GetAppsCollectionInfoUseCase

internal class GetAppsCollectionInfoUseCaseImpl(
    private val factory: CollectionApis,
    private val safeLauncher: SafeLauncherImpl
) : GetAppsCollectionInfoUseCase {

    override suspend fun getAppsCollectionInfo(id: String, type: AppsCollectionsType) =
        safeLauncher.runSuspendCatching {
            // A type with no entry in the apis map throws InvalidBindingTypeException here, so no
            // request is made.
            val binding = factory.apis[type]
                ?: throw InvalidBindingTypeException(type)

            // The cast requires every bound API to be an AppsCollectionApi; any other bound type
            // throws ClassCastException.
            val api = binding as AppsCollectionApi
            val model = api.getAppsCollectionInfo(id)
            // Only iconUrl is read from the optional icon, so a model with no icon gives a null
            // iconUrl.
            AppsCollectionInfoEntity(
                id = model.id,
                title = model.title,
                text = model.text,
                createdAt = model.createdAt,
                updatedAt = model.updatedAt,
                iconUrl = model.icon?.iconUrl,
                slug = model.slug
            )
        }
}
