/*
 * Reports a cancelled pay-type dialog to its view model by pushing PayTypeSelection.None into the
 * channel.
 */
package ru.jalnotro.main.feature.pay.types.presentation

import android.content.DialogInterface
import app.domain.price.setValue
import app.paytypes.PayTypeSelection

class PayTypesDialogCancelListener(private val dialog: PayTypesDialog) :
    DialogInterface.OnCancelListener {

    override fun onCancel(dialogInterface: DialogInterface?) {
        dialog.viewModel.channel.setValue(PayTypeSelection.None)
    }
}
