/*
 * An adapter row with a short title and an optional full text. Its key appends briefContent, so
 * rows with equal titles share saved state.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R

data class ExpandableItem(
    val briefContent: String,
    val fullContent: String?
) : AdapterItem(R.id.adapter_id_expandable) {

    override fun getKey() = "${super.getKey()}_$briefContent"
}
