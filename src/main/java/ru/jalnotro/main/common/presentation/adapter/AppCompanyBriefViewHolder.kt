/*
 * Binds a brief app row with its name, promo title and masked icon, plus either a download button
 * or a coupon button, depending on whether the app has version info. The constructor gives the
 * download button its screen name and login and promo callbacks once. Bind sets per-item state
 * every time a row is reused. Row clicks go through AppCompanyBriefClickListener back to
 * onItemClick. The registrar object registers a factory for this row under the brief adapter id.
 */
package ru.jalnotro.main.common.presentation.adapter

import androidx.core.view.isVisible
import app.binding.AppCompanyBriefBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction
import app.image.transform.MaskTransformation

class AppCompanyBriefViewHolder(
    val binding: AppCompanyBriefBinding,
    screenName: ScreenName,
    onShowLogin: (PostLoginAction) -> Unit,
    showAPlusPromoPageCallback: () -> Unit,
    val onItemClick: (AppInfo) -> Unit,
) : DelegateViewHolder(binding.root) {

    /**
     * These values come from the constructor, so they are set once per holder and not on every
     * bind.
     */
    init {
        binding.btnDownload.screenName = screenName
        binding.btnDownload.showLoginDialogCallback = onShowLogin
        binding.btnDownload.showAPlusPromoPageCallback = showAPlusPromoPageCallback
    }

    override fun bind(item: AdapterItem, selectionPayload: List<Any>?) {
        (item as? AppCompanyBriefItem)?.let { adaptedItem ->
            val appInfo = adaptedItem.appInfo
            binding.btnDownload.isVisible =
                adaptedItem.appInfo.versionInfo != null
            // The coupon button takes the download button's place when there is no version
            binding.btnCoupon.isVisible =
                adaptedItem.appInfo.versionInfo == null
            // The download button only gets an app while it is shown; a hidden button keeps
            // whatever app it was last given.
            if (appInfo.versionInfo != null) {
                binding.btnDownload.appInfo = appInfo
                binding.btnDownload.filter = adaptedItem.filter
            }
            binding.tvName.text = appInfo.name
            binding.tvPromoTitle.text = appInfo.promoTitle
            com.bumptech.glide.Glide
                .with(binding.ivIcon)
                .load(appInfo.iconUrl)
                .placeholder(R.drawable.ic_appicon_placeholder)
                .error(R.drawable.ic_appicon_placeholder)
                .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), MaskTransformation())
                .into(binding.ivIcon)

            // A new listener on each bind captures the current item, so clicks report the item
            // bound most recently.
            binding.root.setOnClickListener(AppCompanyBriefClickListener(this, adaptedItem))
            // When the badge is not allowed, both views keep their visibility from this holder's
            // previous bind. With non-empty plans, the badge shows and the promo title hides; with
            // null or empty plans, the reverse.
            if (adaptedItem.canShowAplusBadge) {
                val aplusPlans = appInfo.aplusPlans
                binding.ivPromoAplus.isVisible =
                    !aplusPlans.isNullOrEmpty()
                binding.tvPromoTitle.isVisible =
                    aplusPlans.isNullOrEmpty()
            }
        }
    }

    object AppCompanyBriefRegistrar {
        fun registerAppCompanyBriefViewHolder(
            showAPlusPromoPageCallback: () -> Unit,
            onItemClick: (AppInfo) -> Unit,
            onShowLogin: (PostLoginAction) -> Unit,
            screenName: ScreenName.Search,
            builder: ViewHolderFactoryBuilder,
        ) {
            builder.register(
                R.id.adapter_id_app_company_brief,
                AppCompanyBriefViewHolderFactory(
                    showAPlusPromoPageCallback = showAPlusPromoPageCallback,
                    onShowLogin = onShowLogin,
                    onItemClick = onItemClick,
                    screenName = screenName,
                )
            )
        }
    }

    companion object {
        const val VIEW_TYPE: Int = 0
    }
}
