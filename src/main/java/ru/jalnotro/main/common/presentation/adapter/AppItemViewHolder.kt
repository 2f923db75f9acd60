/*
 * Binds one app row in a delegate list. The constructor hands the screen name and the login and
 * promo callbacks to the download button once. Each bind then fills the title, promo text, icon
 * and subtitle and sets the button state. Row clicks go through an AppItemClickListener built from
 * this holder and the item.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.binding.AppButtonCardBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.views.utils.extensions.loadImage

class AppItemViewHolder(
    val binding: AppButtonCardBinding,
    screenName: ScreenName,
    val onShowLogin: (PostLoginAction) -> Unit,
    val onItemClick: (AppInfo) -> Unit,
    onShowAPlusPromoPage: () -> Unit
) : DelegateViewHolder(binding.root) {

    /**
     * These values are set once in init because they do not change per item; bind only updates the
     * app and the filter.
     */
    init {
        binding.downloadButton.apply {
            this.screenName = screenName
            showLoginDialogCallback = onShowLogin
            showAPlusPromoPageCallback = onShowAPlusPromoPage
        }
    }

    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        // An item that is not an AppItem leaves the views as the previous bind set them.
        if (item !is AppItem) {
            return
        }
        val itemData = item.appInfo
        binding.titleText.text = itemData.name
        binding.extraText.text = itemData.promoTitle
        binding.icon.loadImage(itemData.iconUrl)
        binding.subtitleText.text = item.number
        // A null number hides the subtitle, and any non-null number shows it.
        binding.subtitleText.visibility = item.number?.run { View.VISIBLE } ?: View.GONE

        binding.downloadButton.apply {
            val versionInfo = itemData.versionInfo
            // The download button shows only when the app has version info. Its appInfo and filter
            // are set only in that case, so a hidden button keeps the values from an earlier bind.
            isVisible = versionInfo != null
            // The coupon button is shown only when there is nothing to download
            binding.button.isGone = isVisible
            if (versionInfo != null) {
                appInfo = itemData
                this.filter = item.filter
            }
        }

        // A new listener is made on every bind so that it captures the current item.
        binding.root.setOnClickListener(AppItemClickListener(this, item))
    }
}
