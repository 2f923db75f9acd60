package ru.jalnotro.main.feature.pay.complete.presentation

import android.content.DialogInterface

class PayCompleteCancelListener(val dialog: PayCompleteDialog) : DialogInterface.OnCancelListener {

    /**
     * Cancelling closes with a null post action, so nothing follows.
     */
    override fun onCancel(dialog1: DialogInterface?) {
        dialog.setResultAndClose(null)
    }
}
