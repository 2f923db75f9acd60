/*
 * On click, passes the bound item's label to the view holder's onButtonClick callback and ignores
 * which view was clicked.
 */
package ru.jalnotro.main.feature.subscriptions.details.presentation.adapter

import android.view.View

class SubscriptionDetailsAdditionalButtonClickListener(
    val viewHolder: SubscriptionDetailsAdditionalButtonViewHolder,
    val item: SubscriptionDetailsAdditionalButtonItem,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        viewHolder.onButtonClick(item.data)
    }

}
