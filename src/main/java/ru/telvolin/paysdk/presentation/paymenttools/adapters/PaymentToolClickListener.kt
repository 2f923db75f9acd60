/*
 * Forwards a row click to a callback, passing the holder's position at the moment of the click.
 */
package ru.telvolin.paysdk.presentation.paymenttools.adapters

import android.view.View

internal class PaymentToolClickListener(
    private val onItemClick: (Int) -> Unit,
    private val holder: PaymentToolViewHolder
): View.OnClickListener {
    override fun onClick(v: View?) {
        // adapterPosition is read on each click, not captured at bind time, so the callback gets
        // the row's current position.
        onItemClick(holder.adapterPosition)
    }
}
