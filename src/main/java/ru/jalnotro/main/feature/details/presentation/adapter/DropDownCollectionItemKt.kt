/*
 * Binds the drop-down collection view-type id to a DropDownCollectionViewHolderFactory built with
 * the saved-instance Bundle and three callbacks. Info and right-icon clicks pass an InfoAction,
 * and expandClick passes the new expand flag and its item.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.os.Bundle
import app.callbacks3.ViewHolderFactoryBuilder
import app.ratings.InfoAction
import ru.jalnotro.R

fun ViewHolderFactoryBuilder.registerDropDownCollectionViewHolder(
    savedInstanceState: Bundle,
    onInfoClick: (InfoAction) -> Unit,
    expandClick: (expand: Boolean, item: DropDownCollectionItem) -> Unit,
    onRightIconClick: (InfoAction) -> Unit
) {
    register(
        R.id.adapter_id_drop_down_collection,
        DropDownCollectionViewHolderFactory(
            savedInstanceState,
            onInfoClick,
            expandClick,
            onRightIconClick
        )
    )
}
