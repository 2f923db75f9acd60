/*
 * Declares the web games banner item and its factory registration. The item's adapter id and the
 * registered view type are the same resource, which is how the list picks BannerViewHolder for
 * this item.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import app.binding.CardImageBinding
import app.callbacks3.AdapterItem
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

/**
 * Registers the banner under adapter_id_banner_item, the id that [BannerWebGamesItem] carries.
 */
fun ViewHolderFactoryBuilder.registerBannerViewHolder(
    onClick: () -> Unit,
) {
    register(viewType = R.id.adapter_id_banner_item) { parent: ViewGroup, inflater: LayoutInflater ->
        val view = inflater.inflate(R.layout.adapter_item_banner, parent, false)
        // A layout without ivBannerImage fails at once with a NullPointerException naming the id;
        // the root view must be a CardView for the cast below.
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.ivBannerImage)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.ivBannerImage)
            )
        BannerViewHolder(binding = CardImageBinding(view as CardView, imageView), onClick = onClick)
    }
}

data class BannerWebGamesItem(
    val bannerUrl: String?
) : AdapterItem(R.id.adapter_id_banner_item) {
    /**
     * Two banners count as the same item only when their URLs are equal, including when both are
     * null.
     */
    override fun areItemsTheSame(newItem: AdapterItem): Boolean {
        return newItem is BannerWebGamesItem
                && bannerUrl == newItem.bannerUrl
    }
}
