/*
 * Converts the developer's app collections into list items for the details screen and stores them
 * in the state. Collections without apps are dropped first, so an empty input yields an empty
 * list, not null.
 */
package ru.jalnotro.main.feature.details.presentation

import kotlinx.coroutines.flow.update
import ru.jalnotro.core.domain.entity.AppCollection
import ru.jalnotro.core.entity.CatalogType
import ru.jalnotro.main.common.presentation.adapter.CollectionItem
import ru.jalnotro.main.common.presentation.entity.AppListItem

internal fun DetailsViewModel.updateDeveloperAppsCollections(collections: List<AppCollection>) {
    // For example, three collections where one has no apps produce two items. Each item uses the
    // collection id as both value and id, and it uses the title as its translation.
    val items = collections
        .filter { it.apps.isNotEmpty() }
        .map { collection ->
            CollectionItem(
                value = AppListItem(
                    value = collection.id,
                    id = collection.id,
                    title = collection.title,
                    apps = collection.apps,
                    type = CatalogType.Applications,
                    iconUrl = collection.iconUrl,
                    translation = collection.title,
                ),
                0,
            )
        }
    // Replaces any list already in the state as a whole, with no merging.
    state.update {
        it.copy(
            developerAppsCollections = items,
        )
    }
}
