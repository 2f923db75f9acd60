/*
 * An adapter row holding a list of DropDownOption, typed R.id.adapter_id_infos_collection.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import app.callbacks3.AdapterItem
import app.ratings.DropDownOption
import ru.jalnotro.R

internal class InfoCollectionItem(
    val infos: List<DropDownOption>
) : AdapterItem(R.id.adapter_id_infos_collection)
