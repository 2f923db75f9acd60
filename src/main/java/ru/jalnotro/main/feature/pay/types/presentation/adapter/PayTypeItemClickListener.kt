/*
 * Forwards a row click to the holder's callback, passing the entity of the item it was built for.
 */
package ru.jalnotro.main.feature.pay.types.presentation.adapter

import android.view.View

class PayTypeItemClickListener(
    private val holder: PayTypeViewHolder,
    private val payTypeItem: PayTypeItem
) : View.OnClickListener {

    override fun onClick(v: View?) = holder.onPayTypeClick(payTypeItem.entity)
}
