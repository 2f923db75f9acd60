package ru.jalnotro.main.feature.purchases.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.UserPurchase

internal data class PurchaseItem2(val purchase: UserPurchase) : AdapterItem(
    R.id.adapter_id_purchase
) {

    /**
     * Logs show the name PurchaseItem, not PurchaseItem2.
     */
    override fun toString(): String = "PurchaseItem(purchase=$purchase)"
}
