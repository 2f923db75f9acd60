/*
 * Handles the close button by sending PayTypeSelection.None into the payment types view model's
 * channel.
 */
package ru.jalnotro.main.feature.pay.types.presentation

import android.view.View
import app.domain.price.setValue
import app.paytypes.PayTypeSelection

class PayTypesButtonClickListener(val dialog: PayTypesDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.viewModel.channel.setValue(PayTypeSelection.None)
    }
}
