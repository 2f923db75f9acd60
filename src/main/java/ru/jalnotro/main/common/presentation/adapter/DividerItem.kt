/*
 * A divider list item with an id and paddings. It has no areItemsTheSame override, so identity
 * follows AdapterItem's default.
 */
package ru.jalnotro.main.common.presentation.adapter

import app.collection.SizeSpec
import app.callbacks3.AdapterItem
import ru.jalnotro.R

data class DividerItem(
    val divId: Int,
    val dividerPaddings: SizeSpec,
) : AdapterItem(R.id.adapter_id_divider)
