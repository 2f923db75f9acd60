/*
 * On click, passes the bound item's message to the view holder's onButtonClick callback.
 */
package ru.jalnotro.main.feature.subscriptions.details.presentation.adapter

import android.view.View

class SubscriptionDetailsButtonClickListener(
    val viewHolder: SubscriptionDetailsButtonViewHolder,
    val item: SubscriptionDetailsButtonItem,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        viewHolder.onButtonClick(item.data)
    }

}
