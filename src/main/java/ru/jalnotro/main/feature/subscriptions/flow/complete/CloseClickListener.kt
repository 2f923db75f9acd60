/*
 * Click handler that closes the subscription-complete dialog by popping the back stack of that
 * dialog's navigation controller.
 */
package ru.jalnotro.main.feature.subscriptions.flow.complete

import android.view.View
import androidx.navigation.fragment.findNavController

internal class CloseClickListener(private val dialog: SubscriptionCompleteDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.findNavController().popBackStack()
    }

}
