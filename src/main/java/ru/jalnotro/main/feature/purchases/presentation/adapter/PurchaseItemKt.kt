/*
 * Registers a factory that inflates the purchase row layout, checks that its required child views
 * exist, and wraps them in a PurchaseViewHolder that carries the given click callback.
 */
package ru.jalnotro.main.feature.purchases.presentation.adapter

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.FourTextBinding
import app.callbacks3.ViewHolderFactoryBuilder
import androidx.viewbinding.ViewBindings
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.UserPurchase

/**
 * onPurchaseClick is not called here; it is handed to every holder this factory creates.
 */
internal fun ViewHolderFactoryBuilder.registerPurchaseItemViewHolder(
    onPurchaseClick: (UserPurchase) -> Unit
) {
    // Uses the same adapter id that PurchaseItem passes, which is how items reach this factory.
    register(R.id.adapter_id_purchase) { parent, layoutInflater ->
        val view = layoutInflater.inflate(R.layout.adapter_item_purchase, parent, false)
        // Look up every required child view; the id of the first missing one is reported
        var missingId = R.id.bPrice
        // The barrier is only checked for presence and is not kept in the binding.
        if (ViewBindings.findChildViewById(view, R.id.bPrice) as Barrier? != null) {
            // missingId is moved forward before each lookup, so it always holds the id being
            // checked at that moment.
            missingId = R.id.ivIcon
            val icon = ViewBindings.findChildViewById(view, R.id.ivIcon) as AppCompatImageView?
            if (icon != null) {
                missingId = R.id.tvName
                val name = ViewBindings.findChildViewById(view, R.id.tvName) as AppCompatTextView?
                if (name != null) {
                    missingId = R.id.tvPrice
                    val price = ViewBindings.findChildViewById(view, R.id.tvPrice) as AppCompatTextView?
                    if (price != null) {
                        missingId = R.id.tvSource
                        val source = ViewBindings.findChildViewById(view, R.id.tvSource) as AppCompatTextView?
                        if (source != null) {
                            missingId = R.id.tvTestPurchase
                            val testPurchase = ViewBindings.findChildViewById(view, R.id.tvTestPurchase) as AppCompatTextView?
                            if (testPurchase != null) {
                                // PurchaseViewHolder treats first as the name, second as the
                                // price, third as the source label and fourth as the test label,
                                // which matches the order passed here.
                                val binding = FourTextBinding(view as ConstraintLayout, icon, name, price, source, testPurchase)
                                return@register PurchaseViewHolder(binding, onPurchaseClick)
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever a lookup fails. For example, if bPrice and ivIcon exist but tvName does
        // not, missingId is still R.id.tvName, so the message names tvName.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
