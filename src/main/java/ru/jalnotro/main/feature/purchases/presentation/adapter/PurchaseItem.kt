package ru.jalnotro.main.feature.purchases.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.UserPurchase

internal data class PurchaseItem(val purchase: UserPurchase) : AdapterItem(
    R.id.adapter_id_purchase
)
