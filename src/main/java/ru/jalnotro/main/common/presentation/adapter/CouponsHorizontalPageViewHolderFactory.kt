/*
 * Inflates the coupon row layout without attaching it, checks that its three required children
 * exist and wraps them in a TextListBinding for a CouponsHorizontalPageViewHolder. The bundle,
 * callbacks and columnCount given at construction pass unchanged to every holder it creates, so
 * all of them share one Bundle.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextListBinding
import app.coupon.model.AppCoupon
import ru.jalnotro.R
import androidx.viewbinding.ViewBindings

internal class CouponsHorizontalPageViewHolderFactory(
    private val bundle: Bundle,
    private val onBuyItemClick: (coupon: AppCoupon) -> Unit,
    private val onItemClick: (coupon: AppCoupon) -> Unit,
    private val onSeeAllClick: () -> Unit,
    private val columnCount: Int
) : Function2<ViewGroup, LayoutInflater, CouponsHorizontalPageViewHolder> {
    override fun invoke(
        parent: ViewGroup,
        inflater: LayoutInflater
    ): CouponsHorizontalPageViewHolder {
        val view = inflater.inflate(R.layout.adapter_item_coupons_horizontal_page, parent, false)
        // Id of the child being looked up, reported when it is missing
        var missingId = R.id.btnOpenAll
        // Lookups run in the order btnOpenAll, rvContent, tvTitle, and each success moves
        // missingId on to the next id. The error therefore names the first child not found.
        val btnOpenAll = ViewBindings.findChildViewById(view, R.id.btnOpenAll) as TextView?
        if (btnOpenAll != null) {
            missingId = R.id.rvContent
            val rvContent = ViewBindings.findChildViewById(view, R.id.rvContent) as RecyclerView?
            if (rvContent != null) {
                missingId = R.id.tvTitle
                // tvTitle is only checked for presence; the binding is built from the root,
                // btnOpenAll and rvContent.
                if ((ViewBindings.findChildViewById(view, R.id.tvTitle) as TextView?) != null) {
                    val binding = TextListBinding(view as ConstraintLayout, btnOpenAll, rvContent)
                    return CouponsHorizontalPageViewHolder(
                        binding = binding,
                        bundle = bundle,
                        onBuyItemClick = onBuyItemClick,
                        onItemClick = onItemClick,
                        onSeeAllClick = onSeeAllClick,
                        columnCount = columnCount
                    )
                }
            }
        }
        // Reached when any lookup fails; getResourceName turns the stored id into its full
        // resource name for the message.
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }
}
