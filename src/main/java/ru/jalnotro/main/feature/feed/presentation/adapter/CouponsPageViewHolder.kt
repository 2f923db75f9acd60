/*
 * Shows a coupons page as a nested horizontal list. The outer feed binds a CouponsPageItem, and
 * this holder maps its apps to AppCouponItem rows and submits them to its own DelegateListAdapter.
 * The coupon rows in that inner adapter pass buy taps and item taps to the two callbacks given at
 * registration.
 */
package ru.jalnotro.main.feature.feed.presentation.adapter

import android.view.LayoutInflater
import app.coupon.model.AppCoupon
import app.binding.AppsCollectionBinding
import app.callbacks3.AdapterItem
import app.callbacks3.DelegateListAdapter
import app.callbacks3.DelegateViewHolder
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R
import ru.jalnotro.main.common.presentation.adapter.AppCouponItem
import ru.jalnotro.main.common.presentation.adapter.registerAppCouponViewHolder
import ru.jalnotro.views.utils.extensions.getScreenWidth

internal class CouponsPageViewHolder(
    binding: AppsCollectionBinding,
    private val onBuyItemClick: (AppCoupon) -> Unit,
    private val onItemClick: (AppCoupon) -> Unit,
) : DelegateViewHolder(binding.root) {

    /**
     * Declared before init because Kotlin runs property initializers and init blocks in source
     * order, so the adapter already exists when init attaches it.
     */
    private val adapter = DelegateListAdapter(
        ViewHolderFactoryBuilder().apply {
            registerAppCouponViewHolder(
                onBuyItemClick = onBuyItemClick,
                onItemClick = onItemClick,
            )
        }.build(),
    )

    init {
        // Screen width minus padding_xxxl; for example, a 1080 px screen minus 96 px gives a list
        // 984 px wide.
        val width = context.getScreenWidth() - context.resources.getDimensionPixelSize(R.dimen.padding_xxxl)
        binding.secondList.apply {
            layoutParams.width = width
            itemAnimator = null
            // Qualified because inside apply a bare adapter would name the list's own adapter
            // property.
            adapter = this@CouponsPageViewHolder.adapter
        }
    }

    override fun bind(item: AdapterItem, list: List<Any>?) {
        if (item is CouponsPageItem) {
            adapter.submitList(item.apps.map(::AppCouponItem))
        }
    }

    companion object {
        fun ViewHolderFactoryBuilder.registerCouponsPageViewHolder(
            onBuyItemClick: (AppCoupon) -> Unit,
            onItemClick: (AppCoupon) -> Unit,
        ) {
            register(R.id.adapter_id_coupons_page) { parent ->
                CouponsPageViewHolder(
                    binding = AppsCollectionBinding.inflate(LayoutInflater.from(parent.context), parent),
                    onBuyItemClick = onBuyItemClick,
                    onItemClick = onItemClick,
                )
            }
        }
    }
}
