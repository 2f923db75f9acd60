package ru.jalnotro.main.feature.webgames.catalog.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue

/** A horizontal row of games under a title (the played games). */
data class WebGamesHorizontalCollectionItem(
    val title: StringValue?,
    val items: List<WebGameItem>,
) : AdapterItem(R.id.adapter_id_web_games_horizontal_collection)
