package ru.jalnotro.main.feature.pay.complete.presentation

import android.content.DialogInterface

class PayCompleteCancelListener(val dialog: PayCompleteDialog) : DialogInterface.OnCancelListener {

    /**
     * Cancelling finishes with a null bundle, so no result data is delivered.
     */
    override fun onCancel(dialog1: DialogInterface?) {
        dialog.finishWithResult(bundle = null)
    }
}
