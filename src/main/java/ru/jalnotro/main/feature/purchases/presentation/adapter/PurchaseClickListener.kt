/*
 * Click listener tied to one bound purchase; every click hands that purchase to the holder's
 * onPurchaseClick callback.
 */
package ru.jalnotro.main.feature.purchases.presentation.adapter

import android.view.View
import ru.jalnotro.core.domain.entity.UserPurchase

internal class PurchaseClickListener(
    val holder: PurchaseViewHolder,
    val purchase: UserPurchase
) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.onPurchaseClick.invoke(purchase)
    }
}
