/*
 * Binds the compatible view-type id to a CompatibleViewHolderFactory built with the saved-instance
 * Bundle.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.os.Bundle
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

fun ViewHolderFactoryBuilder.registerCompatibleViewHolder(
    savedInstanceState: Bundle
) {
    register(R.id.adapter_id_compatible, CompatibleViewHolderFactory(savedInstanceState))
}
