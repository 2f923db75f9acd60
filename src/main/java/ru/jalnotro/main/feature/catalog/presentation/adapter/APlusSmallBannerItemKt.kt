/*
 * Registers the small banner view type by inflating its ImageView layout and building a holder
 * around it with the click callback.
 */
package ru.jalnotro.main.feature.catalog.presentation.adapter

import android.widget.ImageView
import app.binding.TwoImageBinding
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

fun ViewHolderFactoryBuilder.registerAPlusSmallBanner(
    onClick: () -> Unit
) {
    register(R.id.adapter_id_aplus_catalog_banner) { parent, inflater ->
        val view: ImageView = (inflater.inflate(R.layout.adapter_item_aplus_catalog_banner, parent, false)
            ?: throw NullPointerException("rootView")) as ImageView
        // The same ImageView fills both the root and the second slot, so the holder's image load
        // lands on the root view itself.
        val binding = TwoImageBinding(view, view)
        APlusSmallBannerViewHolder(binding, onClick)
    }
}
