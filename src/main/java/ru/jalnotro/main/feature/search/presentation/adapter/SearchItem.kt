package ru.jalnotro.main.feature.search.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R

/** The row that offers to search for the typed text. */
data class SearchItem(val searchText: String) : AdapterItem(R.id.adapter_id_search)
