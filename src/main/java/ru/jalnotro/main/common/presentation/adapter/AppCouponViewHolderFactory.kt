/*
 * Builds coupon rows. invoke inflates adapter_item_coupon and checks its children in a fixed
 * order: barrier, buy button, out-of-stock button, logo, then three text views. The six found
 * views, plus the root, go into CouponBinding. CouponViewHolder receives that binding and the two
 * coupon callbacks. A missing child stops the build with a NullPointerException naming the first
 * id not found.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import app.binding.CouponBinding
import app.coupon.model.AppCoupon
import ru.jalnotro.R
import ru.jalnotro.R.id as ViewIds

/**
 * The result type is the general RecyclerView.ViewHolder, not DelegateViewHolder. Both callbacks
 * take an AppCoupon, and a separate one is kept for the buy action.
 */
internal class AppCouponViewHolderFactory(
    private val onBuyItemClick: (AppCoupon) -> Unit,
    private val onItemClick: (AppCoupon) -> Unit,
) : (ViewGroup, LayoutInflater) -> RecyclerView.ViewHolder {
    override fun invoke(parent: ViewGroup, inflater: LayoutInflater): RecyclerView.ViewHolder {
        // Inflated without attaching; the parent only supplies layout params.
        val view = inflater.inflate(R.layout.adapter_item_coupon, parent, false)
        // Tracks the id being looked up so a missing child view can be reported by name
        var missingId = ViewIds.barrier
        // Here the barrier is checked first, so a layout missing every child reports barrier. It
        // is verified but not passed to the binding.
        if (ViewBindings.findChildViewById<Barrier>(view, ViewIds.barrier) != null) {
            missingId = ViewIds.btnBuyCoupon
            val btnBuyCoupon = ViewBindings.findChildViewById<MaterialButton>(view, ViewIds.btnBuyCoupon)
            if (btnBuyCoupon != null) {
                missingId = ViewIds.btnCouponOutStock
                val btnCouponOutStock = ViewBindings.findChildViewById<MaterialButton>(view, ViewIds.btnCouponOutStock)
                // Both buttons are required, so the layout must hold the buy and out-of-stock
                // buttons at the same time.
                if (btnCouponOutStock != null) {
                    missingId = ViewIds.ivCouponLogo
                    val ivCouponLogo = ViewBindings.findChildViewById<ImageView>(view, ViewIds.ivCouponLogo)
                    if (ivCouponLogo != null) {
                        missingId = ViewIds.tvCouponTitle
                        val tvCouponTitle = ViewBindings.findChildViewById<TextView>(view, ViewIds.tvCouponTitle)
                        if (tvCouponTitle != null) {
                            missingId = ViewIds.tvDescriptionText
                            val tvDescriptionText = ViewBindings.findChildViewById<TextView>(view, ViewIds.tvDescriptionText)
                            if (tvDescriptionText != null) {
                                missingId = ViewIds.tvPromoTitle
                                val tvPromoTitle = ViewBindings.findChildViewById<TextView>(view, ViewIds.tvPromoTitle)
                                if (tvPromoTitle != null) {
                                    // A root of any type other than ConstraintLayout makes this
                                    // cast throw ClassCastException.
                                    val layout = view as ConstraintLayout
                                    val binding = CouponBinding(
                                        layout,
                                        btnBuyCoupon,
                                        btnCouponOutStock,
                                        ivCouponLogo,
                                        tvCouponTitle,
                                        tvDescriptionText,
                                        tvPromoTitle
                                    )
                                    // The buy callback comes before the general item callback.
                                    // Both have the same type, (AppCoupon) -> Unit, so swapping
                                    // them would still compile.
                                    return CouponViewHolder(
                                        binding,
                                        onBuyItemClick,
                                        onItemClick
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the id set just before the failed lookup. For example, a layout
        // lacking only tvDescriptionText reports tvDescriptionText.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
