package ru.jalnotro.main.feature.webgames.catalog.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue

/** The games of the chosen category, as a grid under the category's title. */
data class WebGamesGridCollectionItem(
    val title: StringValue?,
    val items: List<WebGameItem>,
) : AdapterItem(R.id.adapter_id_web_games_grid_collection)
