/*
 * Adapter item that holds one TestPurchaseItem, whose value is resolved into the row's text.
 */
package ru.jalnotro.main.feature.purchasedetails.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R
import app.collection.TestPurchaseItem

internal data class TextItem(
    val textType: TestPurchaseItem,
) : AdapterItem(R.id.adapter_id_text)
