/*
 * A click listener for two owners: type 0 calls the summary holder's onButtonClick, and any other
 * type pops the owning SubscriptionCompleteDialog's back stack.
 */
package ru.jalnotro.main.feature.myapps.common.presentation.adapter

import android.view.View
import androidx.navigation.fragment.findNavController
import ru.jalnotro.main.feature.subscriptions.flow.complete.SubscriptionCompleteDialog

class SummaryClickListener(val owner: Any, val type: Int): View.OnClickListener {

    override fun onClick(view: View?) {
        when(type) {
            0 -> {
                // The owner must match the type; a mismatch throws ClassCastException on click.
                val holder = owner as MyAppsSummaryViewHolder
                holder.onButtonClick()
            }
            else -> {
                val dialog = owner as SubscriptionCompleteDialog
                dialog.findNavController().popBackStack()
            }
        }
    }
}
