/*
 * Binds the tags collection view-type id to a TagsCollectionHolderFactory built with the
 * saved-instance Bundle and the tag click callback.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.os.Bundle
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R
import app.model4.TagInfo

fun ViewHolderFactoryBuilder.registerTagsCollectionViewHolder(
    savedInstanceState: Bundle,
    onItemClick: (TagInfo) -> Unit
) {
    register(R.id.adapter_id_tags_collection, TagsCollectionHolderFactory(savedInstanceState, onItemClick))
}
