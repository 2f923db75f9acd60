/*
 * Adapter item for the drop-down collection view type: a header TitleStyle plus the DropDownOption
 * list.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import app.callbacks3.AdapterItem
import app.collection.TitleStyle
import app.ratings.DropDownOption
import ru.jalnotro.R

data class DropDownCollectionItem(
    val headerType: TitleStyle,
    val collection: List<DropDownOption>
) : AdapterItem(R.id.adapter_id_drop_down_collection)
