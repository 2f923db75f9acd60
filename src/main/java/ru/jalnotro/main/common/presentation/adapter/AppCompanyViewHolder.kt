/*
 * Binds an app row: its title, promo line and icon, plus either a download button or a coupon
 * button, chosen by whether the app has version info. The companion extension registers this
 * holder's factory under the app company view type. It also passes the screen and callbacks, which
 * init hands to the download button once per holder. Each bind sets padding, texts and
 * visibilities again, then waits for the title's first layout to size the promo line. Last, it
 * applies the A+ badge rule.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import app.binding.AppDownloadItemBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.Glide
import app.collection.SpacingSpec
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.views.utils.extensions.setClickListener
import app.image.transform.MaskTransformation

/**
 * ViewHolder of app company item
 */
class AppCompanyViewHolder(
        val binding: AppDownloadItemBinding,
        screenName: ScreenName,
        onShowLogin: (PostLoginAction) -> Unit,
        onShowAPlusPromoPage: () -> Unit,
        val onItemClick: (AppInfo) -> Unit,
        val appItemLimit: SpacingSpec
) : DelegateViewHolder(itemView = binding.root) {

    /**
     * Screen and callbacks do not change per item, so they are set on the download button once
     * here rather than in bind.
     */
    init {
        binding.btnDownload.run {
            this.screenName = screenName
            this.showLoginDialogCallback = onShowLogin
            this.showAPlusPromoPageCallback = onShowAPlusPromoPage
        }
    }

    /**
     * Items of any other type are ignored and leave the views as they were.
     */
    override fun bind(item: AdapterItem, payloads: List<Any>?) {
        when (item) {
            is AppCompanyItem -> {
                with(binding) {
                    with(root) {
                        val res = context.resources
                        with(item.padding) {
                            // Horizontal spacing is used for both left and right, and vertical
                            // spacing for both top and bottom; each is a dimension resource
                            // resolved to pixels.
                            val l = res.getDimensionPixelSize(paddingHorizontal)
                            val t = res.getDimensionPixelSize(paddingVertical)
                            val r = res.getDimensionPixelSize(paddingHorizontal)
                            val b = res.getDimensionPixelSize(paddingVertical)
                            setPadding(l,t,r,b)
                        }
                    }

                    val app = item.appInfo
                    titleText.text = app.name
                    tvPromoTitle.run {
                        text = app.promoTitle
                        // An empty promo title hides the promo line; the A+ badge rule below can
                        // override this.
                        visibility = when {
                            app.promoTitle.isNotEmpty() -> View.VISIBLE
                            else -> View.GONE
                        }
                    }

                    // The title's line cap comes from spanA; the same value is compared with the
                    // title's laid-out line count below.
                    titleText.maxLines = appItemLimit.spanA

                    // Glide shows the placeholder while loading and on failure, center-crops the
                    // icon and then applies the mask.
                    Glide.with(primaryImage)
                            .load(app.iconUrl)
                            .placeholder(R.drawable.ic_appicon_placeholder)
                            .error(R.drawable.ic_appicon_placeholder)
                            .transform(CenterCrop(), MaskTransformation())
                            .into(primaryImage)

                    // Download and coupon buttons are mutually exclusive: a non-null versionInfo
                    // shows download, a null one shows coupon.
                    btnDownload.run {
                        visibility = when {
                            app.versionInfo != null -> View.VISIBLE
                            else -> View.GONE
                        }
                    }
                    btnCoupon.run {
                        visibility = when {
                            app.versionInfo == null -> View.VISIBLE
                            else -> View.GONE
                        }
                    }

                    // if app has available version
                    if (app.versionInfo != null) {
                        // set app if has version
                        btnDownload.appInfo = app
                        // set filter
                        btnDownload.filter = item.filter
                    }

                    // if item clicks
                    root.setClickListener(AppCompanyClickListener(this@AppCompanyViewHolder, item))

                    // Line count is only known after layout, so the promo line's cap is set in a
                    // one-shot listener that removes itself on its first call. Every bind adds a
                    // new listener.
                    titleText.viewTreeObserver.addOnGlobalLayoutListener(object :
                            ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            titleText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            tvPromoTitle.text = item.appInfo.promoTitle
                            // If the title fills exactly its spanA cap, the promo gets spanC
                            // lines, otherwise spanB. For example, with spanA 2, a two-line title
                            // gives spanC and a one-line title gives spanB.
                            tvPromoTitle.maxLines = when (titleText.lineCount) {
                                appItemLimit.spanA -> appItemLimit.spanC
                                else -> appItemLimit.spanB
                            }
                            tvPromoTitle.ellipsize = TextUtils.TruncateAt.END
                        }
                    })

                    // Without badge permission the badge is hidden and the promo visibility set
                    // above stays as it is.
                    if (!item.canShowAplusBadge) {
                        ivPromoAplus.visibility = View.GONE
                        // Returns from the with(binding) block only, skipping the badge logic
                        // below.
                        return@with
                    }

                    // With badge permission, any A+ plans show the badge and hide the promo line,
                    // and no plans do the reverse, even when the promo title is empty.
                    with(ivPromoAplus) {
                        visibility = when {
                            app.aplusPlans.isNullOrEmpty().not() -> View.VISIBLE
                            else -> View.GONE
                        }
                    }
                    with(tvPromoTitle) {
                        visibility = when {
                            app.aplusPlans.isNullOrEmpty().not() -> View.GONE
                            else -> View.VISIBLE
                        }
                    }

                }
            }
        }
    }

    companion object {
        const val defaultIndex = 0
        /**
         * Registers a factory that builds this holder under adapter_id_app_company, so items of
         * that view type bind here.
         */
        fun ViewHolderFactoryBuilder.registerAppCompanyViewHolder(
                screenName: ScreenName,
                onItemClick: (AppInfo) -> Unit,
                onShowLogin: (PostLoginAction) -> Unit,
                onShowAPlusPromoPage: () -> Unit,
                appItemLimit: SpacingSpec) {

            register(
                R.id.adapter_id_app_company,
                AppCompanyViewHolderFactory(onShowAPlusPromoPage, onShowLogin, onItemClick, screenName, appItemLimit),
            )
        }
    }

}
