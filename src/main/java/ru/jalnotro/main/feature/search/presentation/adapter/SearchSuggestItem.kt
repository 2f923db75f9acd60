package ru.jalnotro.main.feature.search.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue

/** A suggestion row with a button, as SearchSuggestViewHolder shows it (the nothing-found row). */
data class SearchSuggestItem(
    val title: StringValue,
    val buttonTitle: StringValue,
    val buttonEnabled: Boolean,
    val description: StringValue? = null,
) : AdapterItem(R.id.adapter_id_search_suggest)
