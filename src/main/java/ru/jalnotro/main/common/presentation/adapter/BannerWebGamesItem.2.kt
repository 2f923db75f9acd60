package ru.jalnotro.main.common.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R

data class BannerWebGamesItem(
    val bannerUrl: String?
) : AdapterItem(R.id.adapter_id_banner_item) {
    /**
     * Banners match by URL, so two banners with a null URL count as the same item.
     */
    override fun areItemsTheSame(newItem: AdapterItem): Boolean {
        return newItem is BannerWebGamesItem
                && bannerUrl == newItem.bannerUrl
    }
}
