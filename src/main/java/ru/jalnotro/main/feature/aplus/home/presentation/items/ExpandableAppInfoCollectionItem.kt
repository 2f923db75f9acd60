package ru.jalnotro.main.feature.aplus.home.presentation.items

import composeitem.CatalogItem
import ru.jalnotro.R
import ru.jalnotro.main.common.presentation.compose.items.AppInfoComposeItem
import ru.jalnotro.main.common.presentation.compose.items.TextComposeItem

/**
 * Collection item with a header whose app items are supplied lazily and can be expanded.
 */
internal class ExpandableAppInfoCollectionItem(
    val textItem: TextComposeItem,
    val content: () -> List<AppInfoComposeItem>,
) : CatalogItem(
    id = textItem.id,
    type = R.id.adapter_id_apps_expanded_collection,
)
