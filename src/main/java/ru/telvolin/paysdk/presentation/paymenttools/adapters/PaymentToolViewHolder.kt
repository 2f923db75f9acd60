/*
 * Holds the reusable cell view of one payment-method row, found once when the holder is created.
 */
package ru.telvolin.paysdk.presentation.paymenttools.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.cell.PaySdkUiKitCell

internal class PaymentToolViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val cell: PaySdkUiKitCell = view.findViewById(R.id.paySdkMtsPayPaymentToolsCell)

    companion object {
        // The adapter returns one row layout for all items.
        const val VIEW_TYPE = 0
    }
}
