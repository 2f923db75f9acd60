/*
 * Adapter item holding a list of TagInfo; its key appends ":TAGS" to the inherited key.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R
import app.model4.TagInfo

class TagsCollectionItem(
    val tags: List<TagInfo>
) : AdapterItem(R.id.adapter_id_tags_collection) {

    override fun getKey(): String = "${super.getKey()}:TAGS"
}
