/*
 * Registers ExpandableViewHolderFactory under R.id.adapter_id_expandable, the view type
 * ExpandableItem declares. It passes along the saved-state Bundle and the expand/collapse
 * callback.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.os.Bundle
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

internal fun ViewHolderFactoryBuilder.registerExpandableViewHolder(
    savedInstanceState: Bundle,
    expandableChangedClick: (isExpanded: Boolean, id: String, lines: Int) -> Unit
) {
    register(
        R.id.adapter_id_expandable,
        ExpandableViewHolderFactory(
            savedInstanceState,
            expandableChangedClick
        )
    )
}
