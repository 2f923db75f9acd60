/*
 * On a tap, passes the item's action to the holder's onAction, so rows without an action do
 * nothing.
 */
package ru.jalnotro.main.feature.purchasedetails.presentation.adapter

import android.view.View

internal class TitledTextItemClickListener(
    private val item: TitledTextItem,
    private val adapter: TitledTextItemViewHolder,
) : View.OnClickListener {

    override fun onClick(v: View) {
        item.action?.let(adapter.onAction)
    }
}
