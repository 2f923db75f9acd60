/*
 * Adapter item carrying a CompatibleItemState under the compatible view-type id.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import app.item.state.CompatibleItemState
import app.callbacks3.AdapterItem
import ru.jalnotro.R

data class CompatibleItem(
    val state: CompatibleItemState
) : AdapterItem(R.id.adapter_id_compatible)
