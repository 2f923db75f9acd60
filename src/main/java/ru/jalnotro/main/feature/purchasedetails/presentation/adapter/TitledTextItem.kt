/*
 * Row data with a resource title, a display text and an optional PurchaseEvent that is sent when
 * the row is tapped.
 */
package ru.jalnotro.main.feature.purchasedetails.presentation.adapter

import app.callbacks3.AdapterItem
import app.purchase.navigation.PurchaseEvent
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue

internal data class TitledTextItem(
    val title: StringValue.Res,
    val text: StringValue,
    val action: PurchaseEvent?,
) : AdapterItem(R.id.adapter_id_titled_text)
