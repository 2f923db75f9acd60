/*
 * Wraps a PayTypeEntity as a list item; diffing treats two items as the same row when their
 * payment types match.
 */
package ru.jalnotro.main.feature.pay.types.presentation.adapter

import app.callbacks3.AdapterItem
import app.model4.PayTypeEntity
import ru.jalnotro.R

data class PayTypeItem(
    val entity: PayTypeEntity
) : AdapterItem(viewType = R.id.adapter_id_pay_type) {

    override fun areItemsTheSame(newItem: AdapterItem) = newItem is PayTypeItem &&
            entity.paymentType == newItem.entity.paymentType
}
