/*
 * Registers a banner holder creator under the banner adapter id and hands it the click callback.
 */
package ru.jalnotro.main.common.presentation.adapter

import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

fun ViewHolderFactoryBuilder.registerBannerViewHolder(onClick: () -> Unit) {
    register(R.id.adapter_id_banner_item, BannerViewHolderCreator(onClick))
}
