package ru.jalnotro.main.feature.details.presentation.adapter

import android.os.Bundle
import android.view.LayoutInflater
import databinding.AdapterDropDownCollectionBinding
import app.callbacks3.ViewHolderFactoryBuilder
import app.ratings.DropDownOption
import ru.jalnotro.R

/**
 * All holders share savedInstanceState and the three callbacks. expandClick receives the new flag
 * and the item after the holder has updated itself.
 */
fun ViewHolderFactoryBuilder.registerDropDownCollectionViewHolder(
    savedInstanceState: Bundle,
    onInfoClick: (DropDownOption) -> Unit,
    expandClick: (expand: Boolean, item: DropDownCollectionItem) -> Unit,
    onRightIconClick: (DropDownOption) -> Unit
) {
    register(R.id.adapter_id_drop_down_collection) { parent ->
        DropDownCollectionViewHolder(
            AdapterDropDownCollectionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            savedInstanceState,
            onInfoClick,
            expandClick,
            onRightIconClick
        )
    }
}
