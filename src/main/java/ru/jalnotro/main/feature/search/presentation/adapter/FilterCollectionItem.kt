package ru.jalnotro.main.feature.search.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R

/** The row of filter chips above search results. */
data class FilterCollectionItem(val filters: List<FilterItem>) : AdapterItem(R.id.adapter_id_search_filter_collection)
