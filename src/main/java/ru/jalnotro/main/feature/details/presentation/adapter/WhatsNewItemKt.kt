/*
 * Binds the What's New view-type id to a WhatsNewViewHolderFactory built with the saved-instance
 * Bundle and a callback that takes the expand flag, the key and the line count.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.os.Bundle
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

fun ViewHolderFactoryBuilder.registerWhatsNewViewHolder(
    savedInstanceState: Bundle,
    expandableChangedClick: (isExpand: Boolean, key: String, lineCount: Int?) -> Unit
) {
    register(R.id.adapter_id_whats_new, WhatsNewViewHolderFactory(savedInstanceState, expandableChangedClick))
}
