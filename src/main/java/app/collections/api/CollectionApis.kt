package app.collections.api

import api.AppsCollectionApi
import ru.jalnotro.core.entity.AppsCollectionsType

/**
 * Holds the collection APIs by collection type.
 **/
class CollectionApis(val apis: Map<AppsCollectionsType, AppsCollectionApi>)
